/*
 * Each ranking kind carries two names for the same measure, a sort field name and a database
 * column name; for example, PAY uses totalPay and total_pay.
 */
package com.fenratec.xiangyu.enumberation;

public enum  RankingType {
	TOTAL                    ("onlineTime",      "online_time"),
	MEILI 					 ("meili",	 		 "meili"),
	PAY		                 ("totalPay",		 "total_pay"),
	GOLD		             ("gold",		     "gold");
	
	private String sortField;
	private String dbField;

	public String getSortField() {
		return sortField;
	}

	public String getDbField() {
		return dbField;
	}

	RankingType(String sortField, String dbField)
	{
		this.sortField = sortField;
		this.dbField = dbField;
	}
}
