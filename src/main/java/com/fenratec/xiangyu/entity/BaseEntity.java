/*
 * Generic base for the entity classes that stores a serializable primary key of type PK. It
 * extends OnDrawViewListener, whose onDrawView some subclasses override to fill a row view.
 */
package com.fenratec.xiangyu.entity;

import com.vellanex.view.adapter.listener.OnDrawViewListener;

import java.io.Serializable;

/**
 * 实体基类：主键id。继承OnDrawViewListener，实体可直接作为ListAdapter的行数据
 */
public abstract class BaseEntity<PK extends Serializable> extends OnDrawViewListener implements Serializable
{
	
	private static final long	serialVersionUID	= 838681333168846103L;
	
	private PK					id;
	
	public PK getId()
	{
		return id;
	}
	
	public void setId(PK id)
	{
		this.id = id;
	}
	
}
