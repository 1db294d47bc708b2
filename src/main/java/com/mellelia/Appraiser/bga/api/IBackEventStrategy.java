/*
 * Strategy for back events, where returning true means the caller skips its own handling.
 */
package com.mellelia.Appraiser.bga.api;

public interface IBackEventStrategy
{
    /**
     * 处理返回事件
     * 
     * @return true 处理了该事件，调用者不用处理；false,调用者请处理
     */
    boolean backOperate();
}
