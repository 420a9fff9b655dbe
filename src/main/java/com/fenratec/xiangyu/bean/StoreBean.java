/*
 * Represents a shop both as a list row and as the editable record of the user's own shop, holding
 * its location, price, contact, area and category. onDrawView binds the row with only the first
 * picture of the comma-joined picUrl. It also binds the title, the average price, the address and,
 * where the layout has one, the distance. Area and category are each kept as both an id and a
 * name, and nothing here keeps each pair in step.
 */
package com.fenratec.xiangyu.bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.vellanex.view.adapter.listener.OnDrawViewListener;

import java.io.Serializable;

/**
 * 商铺（列表一行，也用于编辑我的商铺）
 */
public class StoreBean extends OnDrawViewListener implements Serializable {

	private static final long serialVersionUID = -1106962034807793674L;

	private Long storeId;

	private Long memberId;

	private String title;

	/**
	 * 图片，逗号分隔
	 */
	private String picUrl;

	/**
	 * 人均
	 */
	private Double price;

	private String phone;

	private String address;

	private Double lat;

	private Double lng;

	private String description;

	private Long areaId;

	private String areaName;

	private Long categoryId;

	private String categoryName;

	/**
	 * Distance as preformatted text, shown unchanged.
	 */
	private String distance;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * Cached child views; txtDistance stays null when the row layout has no distance view.
	 */
	private static class ViewHolder {
		private ImageView imageView;
		private TextView txtTitle;
		private TextView txtPrice;
		private TextView txtAddress;
		private TextView txtDistance;
	}

	@Override
	public void onDrawView(View view, Context context, Activity activity) {
		// The first bind finds the children once and caches them as the view's tag.
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.image_view);
			holder.txtTitle = (TextView) view.findViewById(R.id.txt_title);
			holder.txtPrice = (TextView) view.findViewById(R.id.txt_price);
			holder.txtAddress = (TextView) view.findViewById(R.id.txt_address);
			holder.txtDistance = (TextView) view.findViewById(R.id.txt_distance);
			view.setTag(holder);
		}
		// 取第一张图
		String pic = picUrl;
		// For picUrl "a.jpg,b.jpg" the first comma is at index 5, so pic becomes "a.jpg". A string
		// with no comma is used whole, and so is one starting with a comma, since the check needs
		// an index above 0.
		if (pic != null && pic.indexOf(',') > 0) {
			pic = pic.substring(0, pic.indexOf(','));
		}
		MyApplication.imageLoader.displayImage(pic, holder.imageView);
		holder.txtTitle.setText(title);
		// A null price clears the text; 35.0 shows as 人均：￥35.0, because a Double concatenates with
		// its decimal part.
		holder.txtPrice.setText(price == null ? "" : "人均：￥" + price);
		holder.txtAddress.setText(address);
		if (holder.txtDistance != null) {
			holder.txtDistance.setText(distance);
		}
	}
}
