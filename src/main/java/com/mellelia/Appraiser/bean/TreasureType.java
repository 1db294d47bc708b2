/*
 * Serializable category node; parent_id links it to its parent category by id.
 */
package com.mellelia.Appraiser.bean;

import java.io.Serializable;

/**
 * 宝物类别; type 为在分类层级中的位置.
 */
public class TreasureType implements Serializable {
	public long id;
	public long parent_id;
	public String name;
	public int type;
}
