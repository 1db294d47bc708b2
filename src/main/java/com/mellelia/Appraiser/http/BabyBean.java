package com.mellelia.Appraiser.http;

/**
 * 我的一件宝贝; 这里只用作 ResponseMyBaby 的字段类型.
 */
public class BabyBean {
}
