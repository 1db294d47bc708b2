/*
 * Common serializable parent for entity classes, sharing a fixed serialVersionUID.
 */
package com.mellelia.Appraiser.bga.entity;

import java.io.Serializable;

/**
 * 实体类的父类
 *
 */
public class SuperBean implements Serializable {

	protected static final long serialVersionUID = 1L;

}
