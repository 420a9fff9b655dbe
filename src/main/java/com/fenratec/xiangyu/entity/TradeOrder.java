/*
 * Serializable trade order for either a VIP or a gold purchase: member id, gold amount, month
 * count, payment type code, price and trade type code, plus the Long id from BaseEntity. It holds
 * data only, and nothing here ties tradeType to which of gold and month is filled in.
 */
package com.fenratec.xiangyu.entity;

/**
 * 交易订单（VIP或金币）
 */
public class TradeOrder extends BaseEntity<Long>
{
	
	private static final long serialVersionUID = -255442590767141095L;
	
	private Long memberId;
	
	private Integer gold;
	
	private Integer month;
	
	private Integer payType;
	
	private Double price;
	
	private Integer tradeType;
	
	public Long getMemberId()
	{
		return memberId;
	}
	
	public void setMemberId(Long memberId)
	{
		this.memberId = memberId;
	}
	
	public Integer getGold()
	{
		return gold;
	}
	
	public void setGold(Integer gold)
	{
		this.gold = gold;
	}
	
	public Integer getMonth()
	{
		return month;
	}
	
	public void setMonth(Integer month)
	{
		this.month = month;
	}
	
	public Integer getPayType()
	{
		return payType;
	}
	
	public void setPayType(Integer payType)
	{
		this.payType = payType;
	}
	
	public Double getPrice()
	{
		return price;
	}
	
	public void setPrice(Double price)
	{
		this.price = price;
	}
	
	public Integer getTradeType()
	{
		return tradeType;
	}
	
	public void setTradeType(Integer tradeType)
	{
		this.tradeType = tradeType;
	}
}
