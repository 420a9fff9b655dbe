/*
 * Serializable record of one gold-coin purchase: the member id, the coin count, the amount paid
 * and a payment type code, plus the Long id from BaseEntity. It holds data only, and nothing here
 * checks or converts the values.
 */
package com.fenratec.xiangyu.entity;

/**
 * 金币购买记录
 */
public class GoldTrade extends BaseEntity<Long>
{
	
	private static final long serialVersionUID = -3712884495133578809L;
	
	private Long memberId;
	
	private Integer num;
	
	private Double pay;
	
	private Integer payType;
	
	public Long getMemberId()
	{
		return memberId;
	}
	
	public void setMemberId(Long memberId)
	{
		this.memberId = memberId;
	}
	
	public Integer getNum()
	{
		return num;
	}
	
	public void setNum(Integer num)
	{
		this.num = num;
	}
	
	public Double getPay()
	{
		return pay;
	}
	
	public void setPay(Double pay)
	{
		this.pay = pay;
	}
	
	public Integer getPayType()
	{
		return payType;
	}
	
	public void setPayType(Integer payType)
	{
		this.payType = payType;
	}
}
