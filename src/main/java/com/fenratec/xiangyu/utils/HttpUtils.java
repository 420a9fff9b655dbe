/*
 * Wraps each remote call the app makes in one static method: the method fills a request object
 * from its arguments and hands it, along with the caller's Callback, to a new Request through
 * execute. The methods share no state. Each call builds its own request object and its own Request
 * instance, so any two methods can be called in any order and from any caller. Only
 * getNearbyMember changes its input before sending it: a coordinate of exactly zero is sent as
 * null. updateMember, storeManager and addTradeOrder read their fields from a Member, StoreBean or
 * TradeOrder instead of separate arguments. The private constructor throws, so the class is only
 * ever used through its static methods.
 */
package com.fenratec.xiangyu.utils;

import com.fenratec.xiangyu.bean.StoreBean;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.entity.TradeOrder;
import com.fenratec.xiangyu.request.AddBlackRequest;
import com.fenratec.xiangyu.request.AddCircleCommentRequest;
import com.fenratec.xiangyu.request.AddFriendCircleRequest;
import com.fenratec.xiangyu.request.AddGoldTradeRequest;
import com.fenratec.xiangyu.request.AddGroupRequest;
import com.fenratec.xiangyu.request.AddStoreCommentRequest;
import com.fenratec.xiangyu.request.AddTradeOrderRequest;
import com.fenratec.xiangyu.request.AddVideoCommentRequest;
import com.fenratec.xiangyu.request.AgreeFriendValidRequest;
import com.fenratec.xiangyu.request.AgreeGroupValidRequest;
import com.fenratec.xiangyu.request.ApplyFriendRequest;
import com.fenratec.xiangyu.request.ApplyGroupRequest;
import com.fenratec.xiangyu.request.BindExternRequest;
import com.fenratec.xiangyu.request.BindMobileRequest;
import com.fenratec.xiangyu.request.BuyItemRequest;
import com.fenratec.xiangyu.request.CancelCollectStoreRequest;
import com.fenratec.xiangyu.request.ChangeCirclePicRequest;
import com.fenratec.xiangyu.request.ChangeClientIdRequest;
import com.fenratec.xiangyu.request.ChangeLocationRequest;
import com.fenratec.xiangyu.request.CheckVersionRequest;
import com.fenratec.xiangyu.request.CollectStoreRequest;
import com.fenratec.xiangyu.request.DeleteBlackRequest;
import com.fenratec.xiangyu.request.DeleteCircleCommentRequest;
import com.fenratec.xiangyu.request.DeleteCircleRequest;
import com.fenratec.xiangyu.request.DeleteFriendRequest;
import com.fenratec.xiangyu.request.DeleteMemberPicRequest;
import com.fenratec.xiangyu.request.DeleteVideoRequest;
import com.fenratec.xiangyu.request.FeedbackRequest;
import com.fenratec.xiangyu.request.ForgetPwdRequest;
import com.fenratec.xiangyu.request.GetAreaRequest;
import com.fenratec.xiangyu.request.GetBlackListRequest;
import com.fenratec.xiangyu.request.GetCollectStoreRequest;
import com.fenratec.xiangyu.request.GetContactListRequest;
import com.fenratec.xiangyu.request.GetCountNearbyViewMemberRequest;
import com.fenratec.xiangyu.request.GetFriendCircleRequest;
import com.fenratec.xiangyu.request.GetFriendValidRequest;
import com.fenratec.xiangyu.request.GetGoldGiveRequest;
import com.fenratec.xiangyu.request.GetGroupByKeyRequest;
import com.fenratec.xiangyu.request.GetGroupCategoryRequest;
import com.fenratec.xiangyu.request.GetItemCategoryListRequest;
import com.fenratec.xiangyu.request.GetItemMessageRequest;
import com.fenratec.xiangyu.request.GetItemRequest;
import com.fenratec.xiangyu.request.GetMemberByIdRequest;
import com.fenratec.xiangyu.request.GetMemberByKeyRequest;
import com.fenratec.xiangyu.request.GetMemberGiveItemRequest;
import com.fenratec.xiangyu.request.GetMemberItemRequest;
import com.fenratec.xiangyu.request.GetMsgCountRequest;
import com.fenratec.xiangyu.request.GetMyAddGroupRequest;
import com.fenratec.xiangyu.request.GetMyCircleRequest;
import com.fenratec.xiangyu.request.GetMyJoinGroupRequest;
import com.fenratec.xiangyu.request.GetMyRankingRequest;
import com.fenratec.xiangyu.request.GetMyStoreRequest;
import com.fenratec.xiangyu.request.GetNearbyGroupRequest;
import com.fenratec.xiangyu.request.GetNearbyMemberRequest;
import com.fenratec.xiangyu.request.GetNearbyViewMemberRequest;
import com.fenratec.xiangyu.request.GetPersonalHomeRequest;
import com.fenratec.xiangyu.request.GetPersonalPicRequest;
import com.fenratec.xiangyu.request.GetRankingDetailRequest;
import com.fenratec.xiangyu.request.GetRankingRequest;
import com.fenratec.xiangyu.request.GetRecommendNumRequest;
import com.fenratec.xiangyu.request.GetStoreCategoryListRequest;
import com.fenratec.xiangyu.request.GetStoreCommentRequest;
import com.fenratec.xiangyu.request.GetStoreDetailRequest;
import com.fenratec.xiangyu.request.GetStoreItemRequest;
import com.fenratec.xiangyu.request.GetStoreListRequest;
import com.fenratec.xiangyu.request.GetVideoByMemberIdRequest;
import com.fenratec.xiangyu.request.GetVideoCategoryListRequest;
import com.fenratec.xiangyu.request.GetVideoCommentRequest;
import com.fenratec.xiangyu.request.GetVideoDetailRequest;
import com.fenratec.xiangyu.request.GetVideoItemRequest;
import com.fenratec.xiangyu.request.GetVideoListByCategoryIdRequest;
import com.fenratec.xiangyu.request.GetVideoListRequest;
import com.fenratec.xiangyu.request.GetYuebaPageRequest;
import com.fenratec.xiangyu.request.GiveItemForMemberRequest;
import com.fenratec.xiangyu.request.GiveItemForStoreRequest;
import com.fenratec.xiangyu.request.GiveItemForVideoRequest;
import com.fenratec.xiangyu.request.GoldGetForEverydayRequest;
import com.fenratec.xiangyu.request.GoldGetForOnlineTimeRequest;
import com.fenratec.xiangyu.request.IsLoginRequest;
import com.fenratec.xiangyu.request.LoginRequest;
import com.fenratec.xiangyu.request.PublishYuebaRequest;
import com.fenratec.xiangyu.request.ReceiveVipRequest;
import com.fenratec.xiangyu.request.RefuseFriendValidRequest;
import com.fenratec.xiangyu.request.RefuseGroupValidRequest;
import com.fenratec.xiangyu.request.RegisterExternRequest;
import com.fenratec.xiangyu.request.RegisterRequest;
import com.fenratec.xiangyu.request.ReportRequest;
import com.fenratec.xiangyu.request.SendCodeRequest;
import com.fenratec.xiangyu.request.StoreManagerRequest;
import com.fenratec.xiangyu.request.UpdateAvatarRequest;
import com.fenratec.xiangyu.request.UpdateMemberRequest;
import com.fenratec.xiangyu.request.UpdatePwdRequest;
import com.fenratec.xiangyu.request.UploadPicRequest;
import com.fenratec.xiangyu.request.UploadRequest;
import com.fenratec.xiangyu.request.UploadVideoRequest;
import com.fenratec.xiangyu.request.WeixinNotifyRequest;
import com.fenratec.xiangyu.request.ZanRequest;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.Request;

/**
 * 封装HTTP请求
 * @packageName com.fenratec.xiangyu.utils
 */
public final class HttpUtils {
	
	/**
	 * 添加好友圈评论
	 * @param circleId
	 * @param memberId
	 * @param content
	 * @param parentMemberId
	 * @param callback
	 */
	public static final void addCircleComment(Long circleId,Long memberId,String content,Long parentMemberId, Callback callback) {
		// All four values are copied into the request as given. Nothing here checks for null, so a
		// missing id reaches AddCircleCommentRequest unchanged and any rejection has to come from
		// that class or the server.
		AddCircleCommentRequest request = new AddCircleCommentRequest();
		request.setCircleId(circleId);
		request.setContent(content);
		request.setMemberId(memberId);
		request.setParentMemberId(parentMemberId);
		// A new Request is created for this one call and dropped afterwards. Every method in the
		// class does the same, so no Request instance is reused between calls.
		Request r = new Request();
		// The method returns nothing, so the callback passed in is the only handle the caller
		// gives to execute.
		r.execute(request, callback);
	}
	/**
	 * 添加好友圈
	 * @param memberId
	 * @param content
	 * @param picUrl
	 * @param videoUrl
	 * @param callback
	 */
	public static final void addFriendCircle(Long memberId,String content,String picUrl,String videoUrl, Callback callback) {
		// picUrl and videoUrl are both set whether or not either is null, and content is not
		// checked for being empty. Which combinations are accepted is decided past this method.
		AddFriendCircleRequest request = new AddFriendCircleRequest();
		request.setContent(content);
		request.setMemberId(memberId);
		request.setPicUrl(picUrl);
		request.setVideoUrl(videoUrl);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 购买金币
	 * @param memberId
	 * @param num
	 * @param pay
	 * @param payType
	 * @param callback
	 */
	public static final void addGoldTrade(Long memberId,Integer num,Double pay,Integer payType, Callback callback) {
		// num and pay are independent arguments. Nothing here derives one from the other or checks
		// that they agree: num 100 with pay 1.0 is forwarded exactly as given.
		AddGoldTradeRequest request = new AddGoldTradeRequest();
		request.setMemberId(memberId);
		request.setNum(num);
		request.setPay(pay);
		request.setPayType(payType);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 添加商铺评论
	 * @param memberId
	 * @param storeId
	 * @param content
	 * @param callback
	 */
	public static final void addStoreComment(Long memberId,Long storeId,String content, Callback callback) {
		// Has the same shape as addVideoComment: a member, a target id and a content string. Only
		// the request type and the setter for the target differ.
		AddStoreCommentRequest request = new AddStoreCommentRequest();
		request.setMemberId(memberId);
		request.setStoreId(storeId);
		request.setContent(content);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 添加视频评论
	 * @param memberId
	 * @param videoId
	 * @param content
	 * @param callback
	 */
	public static final void addVideoComment(Long memberId,Long videoId,String content, Callback callback) {
		// The videoId plays the part that storeId plays in addStoreComment.
		AddVideoCommentRequest request = new AddVideoCommentRequest();
		request.setMemberId(memberId);
		request.setVideoId(videoId);
		request.setContent(content);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 购买道具
	 * @param memberId
	 * @param itemId
	 * @param num
	 * @param callback
	 */
	public static final void buyItem(Long memberId,Long itemId,Integer num, Callback callback) {
		// The setters are called in a different order from the parameters. Values are matched by
		// setter name, so reordering these lines does not change what is sent.
		BuyItemRequest request = new BuyItemRequest();
		request.setItemId(itemId);
		request.setMemberId(memberId);
		request.setNum(num);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 修改好友圈背景
	 * @param memberId
	 * @param picUrl
	 * @param callback
	 */
	public static final void changeCirclePic(Long memberId,String picUrl, Callback callback) {
		// Takes the same (memberId, picUrl) pair as deleteMemberPic but builds a different request
		// type.
		ChangeCirclePicRequest request = new ChangeCirclePicRequest();
		request.setMemberId(memberId);
		request.setPicUrl(picUrl);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 收藏商铺
	 * @param memberId
	 * @param storeId
	 * @param callback
	 */
	public static final void collectStore(Long memberId,Long storeId, Callback callback) {
		// cancelCollectStore takes the same two ids and undoes this call. Both only forward the
		// pair, so nothing here tracks whether a store is already collected.
		CollectStoreRequest request = new CollectStoreRequest();
		request.setMemberId(memberId);
		request.setStoreId(storeId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 忘记密码
	 * @param mobile
	 * @param password
	 * @param code
	 * @param callback
	 */
	public static final void forgetPwd(String mobile,String password,String code, Callback callback) {
		// Takes the same mobile and code fields that register and bindMobile send. Nothing in this
		// class links the code to an earlier sendCode call, so that ordering is left to the caller
		// and the server.
		ForgetPwdRequest request = new ForgetPwdRequest();
		request.setMobile(mobile);
		request.setPassword(password);
		request.setCode(code);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取好友圈列表
	 * @param memberId
	 * @param pageNumber
	 * @param pageSize
	 * @param callback
	 */
	public static final void getFriendCircle(Long memberId,Integer pageNumber,Integer pageSize, Callback callback) {
		// pageNumber and pageSize are Integer and are forwarded without defaults. A null page
		// value reaches the request object unchanged.
		GetFriendCircleRequest request = new GetFriendCircleRequest();
		request.setMemberId(memberId);
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取金币信息
	 * @param memberId
	 * @param callback
	 */
	public static final void getGoldGive(Long memberId, Callback callback) {
		// Sends only the member id. The gold details come back through the callback.
		GetGoldGiveRequest request = new GetGoldGiveRequest();
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取道具类别
	 * @param callback
	 */
	public static final void getItemCategoryList(Callback callback) {
		// No setter is called, so the request goes out with whatever defaults
		// GetItemCategoryListRequest has.
		GetItemCategoryListRequest request = new GetItemCategoryListRequest();
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取道具
	 * @param categoryId
	 * @param callback
	 */
	public static final void getItem(Long categoryId,Callback callback) {
		// The categoryId is presumably one of the categories returned by getItemCategoryList. This
		// method does not check that.
		GetItemRequest request = new GetItemRequest();
		request.setCategoryId(categoryId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取我的朋友圈
	 * @param srcId
	 * @param targetId
	 * @param pageNumber
	 * @param pageSize
	 * @param callback
	 */
	public static final void getMyCircle(Long srcId,Long targetId,Integer pageNumber,Integer pageSize, Callback callback) {
		// Sends two member ids, srcId and targetId, plus paging. getPersonalHome, getPersonalPic
		// and zan take the same srcId/targetId pair.
		GetMyCircleRequest request = new GetMyCircleRequest();
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		request.setSrcId(srcId);
		request.setTargetId(targetId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取我的排名
	 * @param memberId
	 * @param sortField
	 * @param callback
	 */
	public static final void getMyRanking(Long memberId,String sortField, Callback callback) {
		// sortField is a free string passed through unchanged. getRankingDetail takes the same
		// kind of value, and nothing here restricts it to known fields.
		GetMyRankingRequest request = new GetMyRankingRequest();
		request.setMemberId(memberId);
		request.setSortField(sortField);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取附近的人
	 * @param memberId
	 * @param lng
	 * @param lat
	 * @param callback
	 */
	public static final void getNearbyMember(Long memberId,Double lng,Double lat,Integer sex,Integer minAge,Integer maxAge,Integer pageNumber,Integer pageSize,
		Callback callback) {
	    // 经纬度为0时按未定位处理，不传给服务端
	    lng = lng != null && lng == 0 ? null : lng;
	    // The null test has to come first: lng == 0 unboxes the Double, and a null would throw
	    // NullPointerException without it. lat is tested on its own, so lng 0.0 with lat 31.2
	    // sends a null lng and 31.2 as lat. Only an exact zero is cleared: 0.0001 is kept, and
	    // -0.0 is cleared because it compares equal to 0.
	    lat = lat != null && lat == 0 ? null : lat;
		// This is the only method that rewrites coordinates. getStoreDetail, getContactList,
		// changeLocation, getNearbyGroup, getCollectStore, getNearbyViewMember, getStoreList and
		// addGroup all forward a zero unchanged.
		GetNearbyMemberRequest request = new GetNearbyMemberRequest();
		request.setLat(lat);
		request.setLng(lng);
		request.setMemberId(memberId);
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		// sex, minAge and maxAge are optional wrappers, forwarded as given. Nothing checks that
		// minAge is at most maxAge or that either one is set.
		request.setSex(sex);
		request.setMinAge(minAge);
		request.setMaxAge(maxAge);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取排行详情
	 * @param sortField
	 * @param pageNumber
	 * @param pageSize
	 * @param callback
	 */
	public static final void getRankingDetail(String sortField,Integer pageNumber,Integer pageSize, Callback callback) {
		// Uses the same paging pattern as the other list methods, with sortField choosing which
		// ranking is listed.
		GetRankingDetailRequest request = new GetRankingDetailRequest();
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		request.setSortField(sortField);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取排行榜
	 * @param callback
	 */
	public static final void getRanking(Callback callback) {
		// No filters are set, so the whole ranking request relies on the defaults of
		// GetRankingRequest.
		GetRankingRequest request = new GetRankingRequest();
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取推荐及今日
	 * @param memberId
	 * @param callback
	 */
	public static final void getRecommendNum(Long memberId, Callback callback) {
		// Sends only the member id.
		GetRecommendNumRequest request = new GetRecommendNumRequest();
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取商铺类别
	 * @param callback
	 */
	public static final void getStoreCategoryList(Callback callback) {
		// No setter is called. Like the other category lookups, it takes only a callback.
		GetStoreCategoryListRequest request = new GetStoreCategoryListRequest();
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取商铺评论
	 * @param storeId
	 * @param pageNumber
	 * @param pageSize
	 * @param callback
	 */
	public static final void getStoreComment(Long storeId,Integer pageNumber,Integer pageSize, Callback callback) {
		// Pages through one store's comments. storeId and both page values may be null here.
		GetStoreCommentRequest request = new GetStoreCommentRequest();
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		request.setStoreId(storeId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取商铺详情
	 * @param storeId
	 * @param lng
	 * @param lat
	 * @param memberId
	 * @param callback
	 */
	public static final void getStoreDetail(Long storeId,Double lng,Double lat,Long memberId, Callback callback) {
		// lng and lat are forwarded unchanged, zero included, unlike in getNearbyMember.
		GetStoreDetailRequest request =  new GetStoreDetailRequest();
		request.setStoreId(storeId);
		request.setLng(lng);
		request.setLat(lat);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取商铺道具
	 * @param storeId
	 * @param pageNumber
	 * @param pageSize
	 * @param callback
	 */
	public static final void getStoreItem(Long storeId,Integer pageNumber,Integer pageSize, Callback callback) {
		// Pages through a store's items with the same three-field shape as getVideoItem.
		GetStoreItemRequest request = new GetStoreItemRequest();
		request.setStoreId(storeId);
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取商铺列表
	 * @param areaId
	 * @param categoryId
	 * @param key
	 * @param lng
	 * @param lat
	 * @param pageNumber
	 * @param pageSize
	 * @param callback
	 */
	public static final void getStoreList(Long areaId,Long categoryId,String key,Double lng,Double lat,String sortField,Integer pageNumber,Integer pageSize, Callback callback) {
		// sortField is accepted but not listed in the javadoc. Every filter is a wrapper type, so
		// any of them can be left null and is forwarded as null.
		GetStoreListRequest request = new GetStoreListRequest();
		request.setAreaId(areaId);
		request.setCategoryId(categoryId);
		request.setKey(key);
		request.setLat(lat);
		request.setLng(lng);
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		request.setSortField(sortField);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取视频评论列表
	 * @param videoId
	 * @param pageNumber
	 * @param pageSize
	 * @param callback
	 */
	public static final void getVideoComment(Long videoId,Integer pageNumber,Integer pageSize, Callback callback) {
		// Pages through one video's comments, mirroring getStoreComment.
		GetVideoCommentRequest request = new GetVideoCommentRequest();
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		request.setVideoId(videoId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取视频详情
	 * @param videoId
	 * @param callback
	 */
	public static final void getVideoDetail(Long videoId, Callback callback) {
		// Sends only the video id.
		GetVideoDetailRequest request = new GetVideoDetailRequest();
		request.setVideoId(videoId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取视频道具
	 * @param videoId
	 * @param pageNumber
	 * @param pageSize
	 * @param callback
	 */
	public static final void getVideoItem(Long videoId,Integer pageNumber,Integer pageSize, Callback callback) {
		// Mirrors getStoreItem, with videoId in place of storeId.
		GetVideoItemRequest request = new GetVideoItemRequest();
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		request.setVideoId(videoId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取视频列表
	 * @param sortField
	 * @param pageNumber
	 * @param pageSize
	 * @param callback
	 */
	public static final void getVideoList(String sortField,int categoryId,Integer pageNumber,Integer pageSize, Callback callback) {
		// categoryId is a primitive int here, so the caller must always supply a value, while the
		// Integer page values may be null. getVideoListByCategoryId swaps this: a Long category
		// and int paging.
		GetVideoListRequest request = new GetVideoListRequest();
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		request.setSortField(sortField);
		request.setCategoryId(categoryId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 给商铺送道具
	 * @param memberId
	 * @param itemId
	 * @param num
	 * @param storeId
	 * @param callback
	 */
	public static final void giveItemForStore(Long memberId,Long itemId,Integer num,Long storeId, Callback callback) {
		// num is an Integer and is not checked for null or for being positive before being set.
		GiveItemForStoreRequest request = new GiveItemForStoreRequest();
		request.setMemberId(memberId);
		request.setItemId(itemId);
		request.setNum(num);
		request.setStoreId(storeId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 给视频送道具
	 * @param memberId
	 * @param itemId
	 * @param num
	 * @param videoId
	 * @param callback
	 */
	public static final void giveItemForVideo(Long memberId,Long itemId,Integer num,Long videoId, Callback callback) {
		// Same as giveItemForStore except for the target: videoId here, storeId there.
		GiveItemForVideoRequest request = new GiveItemForVideoRequest();
		request.setMemberId(memberId);
		request.setItemId(itemId);
		request.setNum(num);
		request.setVideoId(videoId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取每日在线金币
	 * @param memberId
	 * @param gold
	 * @param callback
	 */
	public static final void goldGetForEveryday(Long memberId,Integer gold, Callback callback) {
		// goldGetForEveryday and goldGetForOnlineTime take the same (memberId, gold) pair. The
		// only difference is which request type is built, so calling the wrong one sends the claim
		// under the other request.
		GoldGetForEverydayRequest request = new GoldGetForEverydayRequest();
		request.setGold(gold);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取在线金币
	 * @param memberId
	 * @param gold
	 * @param callback
	 */
	public static final void goldGetForOnlineTime(Long memberId,Integer gold, Callback callback) {
		// The gold amount comes from the caller as given. Nothing in this method computes it.
		GoldGetForOnlineTimeRequest request = new GoldGetForOnlineTimeRequest();
		request.setGold(gold);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 登录
	 * @param account
	 * @param password
	 * @param callback
	 */
	public static final void login(String account,String password, Callback callback) {
		// account and password are copied as given, with no trimming or validation.
		LoginRequest request = new LoginRequest();
		request.setAccount(account);
		request.setPassword(password);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 领取VIP
	 * @param memberId
	 * @param callback
	 */
	public static final void receiveVip(Long memberId, Callback callback) {
		// Sends only the member id.
		ReceiveVipRequest request = new ReceiveVipRequest();
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 注册
	 * @param mobile
	 * @param password
	 * @param code
	 * @param nickname
	 * @param birthday
	 * @param avatar
	 * @param recommendMeetid
	 * @param sex
	 * @param callback
	 */
	public static final void register(String mobile,String password,String code,String nickname,String birthday,String avatar,Long recommendMeetid,Integer sex,String address, Callback callback) {
		// address is accepted but missing from the javadoc. The nine setters run in alphabetical
		// order, not in parameter order. Several arguments are adjacent Strings, so swapping two
		// at the call site compiles without complaint.
		RegisterRequest request = new RegisterRequest();
		request.setAddress(address);
		request.setAvatar(avatar);
		request.setBirthday(birthday);
		request.setCode(code);
		request.setMobile(mobile);
		request.setNickname(nickname);
		request.setPassword(password);
		request.setRecommendMeetid(recommendMeetid);
		request.setSex(sex);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 发送验证码
	 * @param mobile
	 * @param callback
	 */
	public static final void sendCode(String mobile, Callback callback) {
		// Sends only the mobile number. The code that follows is supplied later to register,
		// forgetPwd or bindMobile.
		SendCodeRequest request = new SendCodeRequest();
		request.setMobile(mobile);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 上传视频
	 * @param file
	 * @param memberId
	 * @param title
	 * @param categoryId
	 * @param callback
	 */
	public static final void uploadVideo(String file,Long memberId,String title,Long categoryId, Callback callback) {
		// file is a String. What it must denote is up to UploadVideoRequest, since it is passed
		// through untouched.
		UploadVideoRequest request = new UploadVideoRequest();
		request.setFile(file);
		request.setMemberId(memberId);
		request.setCategoryId(categoryId);
		request.setTitle(title);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 上传图片
	 * @param file
	 * @param callback
	 */
	public static final void upload(String file, Callback callback) {
		// The only upload here that carries nothing but the file. uploadVideo and uploadPic also
		// send a member id.
		UploadRequest request = new UploadRequest();
		request.setFile(file);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取好友申请
	 * @param memberId
	 * @param callback
	 */
	public static final void getFriendValid(Long memberId, Callback callback) {
		// Fetches pending friend applications. agreeFriendValid and refuseFriendValid then act on
		// one of them by applyId and sysId.
		GetFriendValidRequest request = new GetFriendValidRequest();
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 送道具后，有道具信息
	 * @param memberId
	 * @param callback
	 */
	public static final void getItemMessage(Long memberId, Callback callback) {
		// Sends only the member id.
		GetItemMessageRequest request = new GetItemMessageRequest();
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 添加用户黑名单
	 * @param memberId
	 * @param blackId
	 * @param sysId
	 * @param callback
	 */
	public static final void addBlack(Long memberId,Long blackId,Long sysId, Callback callback) {
		// sysId is sent along with the two member ids, as in agreeFriendValid and
		// refuseFriendValid. deleteBlack, by contrast, takes no sysId.
		AddBlackRequest request = new AddBlackRequest();
		request.setBlackId(blackId);
		request.setMemberId(memberId);
		request.setSysId(sysId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 删除用户之黑名单
	 * @param memberId
	 * @param blackId
	 * @param callback
	 */
	public static final void deleteBlack(Long memberId,Long blackId, Callback callback) {
		// Takes the same (memberId, blackId) pair that addBlack does, without sysId.
		DeleteBlackRequest request = new DeleteBlackRequest();
		request.setBlackId(blackId);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 同意邀请
	 * @param memberId
	 * @param applyId
	 * @param sysId
	 * @param callback
	 */
	public static final void agreeFriendValid(Long memberId,Long applyId,Long sysId, Callback callback) {
		// Takes the same three fields as refuseFriendValid. Only the request type decides whether
		// the application is accepted or refused.
		AgreeFriendValidRequest request = new AgreeFriendValidRequest();
		request.setApplyId(applyId);
		request.setMemberId(memberId);
		request.setSysId(sysId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 同意加群邀请
	 * @param groupId
	 * @param applyId
	 * @param sysId
	 * @param callback
	 */
	public static final void agreeGroupValid(Long groupId,Long applyId,Long sysId, Callback callback) {
		// Identifies the application by groupId, applyId and sysId. refuseGroupValid sends only
		// sysId.
		AgreeGroupValidRequest request = new AgreeGroupValidRequest();
		request.setApplyId(applyId);
		request.setGroupId(groupId);
		request.setSysId(sysId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 拒绝加好友
	 * @param memberId
	 * @param applyId
	 * @param sysId
	 * @param callback
	 */
	public static final void refuseFriendValid(Long memberId,Long applyId,Long sysId, Callback callback) {
		// Mirrors agreeFriendValid field for field.
		RefuseFriendValidRequest request = new RefuseFriendValidRequest();
		request.setApplyId(applyId);
		request.setMemberId(memberId);
		request.setSysId(sysId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 拒绝加群邀请
	 * @param sysId
	 * @param callback
	 */
	public static final void refuseGroupValid(Long sysId, Callback callback) {
		// Only sysId is set. Unlike agreeGroupValid, no group or applicant id goes with it.
		RefuseGroupValidRequest request = new RefuseGroupValidRequest();
		request.setSysId(sysId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取联系人列表
	 * @param memberId
	 * @param lng
	 * @param lat
	 * @param callback
	 */
	public static final void getContactList(Long memberId,Double lng,Double lat, Callback callback) {
		// lng and lat are forwarded unchanged, with no zero check.
		GetContactListRequest request = new GetContactListRequest();
		request.setLat(lat);
		request.setLng(lng);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 搜索用户
	 * @param key
	 * @param memberId
	 * @param callback
	 */
	public static final void getMemberByKey(String key,Long memberId, Callback callback) {
		// key is sent as given. Empty or null search strings are not filtered out here.
		GetMemberByKeyRequest request = new GetMemberByKeyRequest();
		request.setKey(key);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 添加好友
	 * @param memberId
	 * @param friendId
	 * @param content
	 * @param callback
	 */
	public static final void applyFriend(Long memberId,Long friendId,String content, Callback callback) {
		// content is the message sent with the friend application. It is copied without checks.
		ApplyFriendRequest request = new ApplyFriendRequest();
		request.setContent(content);
		request.setFriendId(friendId);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取群组信息
	 * @param key
	 * @param categoryId
	 * @param memberId
	 * @param callback
	 */
	public static final void getGroupByKey(String key,Long categoryId,Long memberId, Callback callback) {
		// key and categoryId are both optional wrappers and are forwarded even when null.
		GetGroupByKeyRequest request = new GetGroupByKeyRequest();
		request.setCategoryId(categoryId);
		request.setKey(key);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 加入群组
	 * @param memberId
	 * @param groupId
	 * @param content
	 * @param callback
	 */
	public static final void applyGroup(Long memberId,Long groupId,String content, Callback callback) {
		// Same shape as applyFriend, with groupId in place of friendId.
		ApplyGroupRequest request = new ApplyGroupRequest();
		request.setContent(content);
		request.setGroupId(groupId);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 创建群组
	 * @param name
	 * @param picUrl
	 * @param areaId
	 * @param lng
	 * @param lat
	 * @param maxNum
	 * @param categoryId
	 * @param memberId
	 * @param description
	 * @param callback
	 */
	public static final void addGroup(String name,String picUrl,Long areaId,Double lng,Double lat,Integer maxNum,Long categoryId,Long memberId,String description, Callback callback) {
		// Nine fields are copied straight across. maxNum is not checked against any range, and
		// lng/lat go out unchanged even when zero.
		AddGroupRequest request = new AddGroupRequest();
		request.setAreaId(areaId);
		request.setCategoryId(categoryId);
		request.setDescription(description);
		request.setLat(lat);
		request.setLng(lng);
		request.setMaxNum(maxNum);
		request.setMemberId(memberId);
		request.setName(name);
		request.setPicUrl(picUrl);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取群组类别
	 * @param callback
	 */
	public static final void getGroupCategory(Callback callback) {
		// No setter is called. It returns group categories through the callback.
		GetGroupCategoryRequest request = new GetGroupCategoryRequest();
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取我创建的群组
	 * @param memberId
	 * @param callback
	 */
	public static final void getMyAddGroup(Long memberId, Callback callback) {
		// getMyAddGroup and getMyJoinGroup differ only in request type; both send just the member
		// id.
		GetMyAddGroupRequest request = new GetMyAddGroupRequest();
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取我加入的群组
	 * @param memberId
	 * @param callback
	 */
	public static final void getMyJoinGroup(Long memberId, Callback callback) {
		// Sends only the member id.
		GetMyJoinGroupRequest request = new GetMyJoinGroupRequest();
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取地区类别
	 * @param callback
	 */
	public static final void getArea(Callback callback) {
		// No setter is called. The area list comes back through the callback.
		GetAreaRequest request = new GetAreaRequest();
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 修改地址
	 * @param memberId
	 * @param lng
	 * @param lat
	 * @param callback
	 */
	public static final void changeLocation(Long memberId,Double lng,Double lat, Callback callback) {
		// Sends the member's coordinates as given. A zero here is not cleared the way
		// getNearbyMember clears it.
		ChangeLocationRequest request = new ChangeLocationRequest();
		request.setLat(lat);
		request.setLng(lng);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取附近群组
	 * @param memberId
	 * @param lng
	 * @param lat
	 * @param pageNumber
	 * @param pageSize
	 * @param callback
	 */
	public static final void getNearbyGroup(Long memberId,Double lng,Double lat,Integer pageNumber,Integer pageSize, Callback callback) {
		// Uses the same coordinates and paging as getNearbyMember but without the zero-to-null
		// rewrite, so 0.0/0.0 is sent as a real position.
		GetNearbyGroupRequest request = new GetNearbyGroupRequest();
		request.setLat(lat);
		request.setLng(lng);
		request.setMemberId(memberId);
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 查看我的商铺
	 * @param memberId
	 * @param callback
	 */
	public static final void getMyStore(Long memberId, Callback callback) {
		// Sends only the member id.
		GetMyStoreRequest request = new GetMyStoreRequest();
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 查看当前用户信息
	 * @param memberId
	 * @param callback
	 */
	public static final void getMemberById(Long memberId, Callback callback) {
		// Sends only the member id.
		GetMemberByIdRequest request = new GetMemberByIdRequest();
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取黑名单
	 * @param memberId
	 * @param callback
	 */
	public static final void getBlackList(Long memberId, Callback callback) {
		// Its results are the entries that addBlack adds and deleteBlack removes.
		GetBlackListRequest request = new GetBlackListRequest();
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 修改头像
	 * @param memberId
	 * @param avatar
	 * @param callback
	 */
	public static final void updateAvatar(Long memberId,String avatar, Callback callback) {
		// avatar is passed as given, for example a value returned by upload.
		UpdateAvatarRequest request = new UpdateAvatarRequest();
		request.setAvatar(avatar);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 修改个人信息
	 * @param member
	 * @param birthday
	 * @param callback
	 */
	public static final void updateMember(Member member,String birthday, Callback callback) {
		// member must not be null. Its getters are called here, and a null member throws
		// NullPointerException before any request exists.
		UpdateMemberRequest request = new UpdateMemberRequest();
		request.setNickname(member.getNickname());
		request.setAddress(member.getAddress());
		request.setAffection(member.getAffection());
		request.setAppearance(member.getAppearance());
		// birthday comes from the separate argument, not from member, so whatever birthday the
		// Member holds is ignored.
		request.setBirthday(birthday);
		request.setHobby(member.getHobby());
		// The id sent is taken from member.getId(), so a Member without an id produces a request
		// with a null memberId.
		request.setMemberId(member.getId());
		request.setProfession(member.getProfession());
		request.setSign(member.getSign());
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 修改密码
	 * @param memberId
	 * @param oldPwd
	 * @param newPwd
	 * @param callback
	 */
	public static final void updatePwd(Long memberId,String oldPwd,String newPwd, Callback callback) {
		// Sends the old and new passwords as given. Nothing here compares them.
		UpdatePwdRequest request = new UpdatePwdRequest();
		request.setMemberId(memberId);
		request.setOldPwd(oldPwd);
		request.setNewPwd(newPwd);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 商铺管理
	 * @param store
	 * @param callback
	 */
	public static final void storeManager(StoreBean store, Callback callback) {
		// store must not be null. Its twelve fields are copied one by one, so a field added to
		// StoreBean is not sent until a setter call is added here.
		StoreManagerRequest request = new StoreManagerRequest();
		request.setAddress(store.getAddress());
		request.setAreaId(store.getAreaId());
		request.setCategoryId(store.getCategoryId());
		request.setDescription(store.getDescription());
		request.setLat(store.getLat());
		request.setLng(store.getLng());
		request.setMemberId(store.getMemberId());
		request.setPhone(store.getPhone());
		request.setPicUrl(store.getPicUrl());
		request.setPrice(store.getPrice());
		// storeId is taken from the bean like every other field. Nothing in this method treats a
		// null storeId differently.
		request.setStoreId(store.getStoreId());
		request.setTitle(store.getTitle());
		Request r = new Request();
		r.execute(request, callback);
	}
	
	/**
	 * order must not be null. Six fields are read from it, and both price and gold are forwarded
	 * as stored in the order.
	 */
	public static final void addTradeOrder(TradeOrder order, Callback callback) {
		AddTradeOrderRequest request = new AddTradeOrderRequest();
		request.setGold(order.getGold());
		request.setMemberId(order.getMemberId());
		request.setMonth(order.getMonth());
		request.setPayType(order.getPayType());
		request.setPrice(order.getPrice());
		request.setTradeType(order.getTradeType());
		Request r = new Request();
		r.execute(request, callback);
	}
	
	public static final void checkVersion(String name, Callback callback) {
		// Sends a single name string.
		CheckVersionRequest request = new CheckVersionRequest();
		request.setName(name);
		Request r = new Request();
		r.execute(request, callback);
	}
	
	public static final void getPersonalHome(Long srcId,Long targetId, Callback callback) {
		// Uses the srcId/targetId pair, like getMyCircle and getPersonalPic.
		GetPersonalHomeRequest request = new GetPersonalHomeRequest();
		request.setSrcId(srcId);
		request.setTargetId(targetId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取收藏店铺
	 */
	public static final void getCollectStore(Long memberId, Double lng, Double lat, int pageNumber, int pageSize, Callback callback) {
		// The page values are primitive ints here, so they cannot be null. Coordinates are
		// forwarded without a zero check.
		GetCollectStoreRequest request = new GetCollectStoreRequest();
		request.setLat(lat);
		request.setLng(lng);
		request.setMemberId(memberId);
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取另一个用户的照片
	 */
	public static final void getPersonalPic(Long srcId,Long targetId, Callback callback) {
		// Same two-id shape as getPersonalHome.
		GetPersonalPicRequest request = new GetPersonalPicRequest();
		request.setSrcId(srcId);
		request.setTargetId(targetId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 充值后通知
	 */
	public static final void weixin_notify(String orderId,Double order_price,String product_name,Long userId, Callback callback) {
		// The underscored setters match the parameter names. All four values are forwarded
		// unchanged, including a null price.
		WeixinNotifyRequest request = new WeixinNotifyRequest();
		request.setOrder_price(order_price);
		request.setOrderId(orderId);
		request.setProduct_name(product_name);
		request.setUserId(userId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取道具赠送
	 */
	public static final void getMemberGiveItem(Long memberId, int pageNumber, int pageSize, Callback callback) {
		// The page values are primitive ints, so the caller must supply both.
		GetMemberGiveItemRequest request = new GetMemberGiveItemRequest();
		request.setMemberId(memberId);
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 道具列表
	 */
	public static final void getMemberItem(Long memberId, Callback callback) {
		// Sends only the member id.
		GetMemberItemRequest request = new GetMemberItemRequest();
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 用户上传照片
	 */
	public static final void uploadPic(Long memberId, String pic, Callback callback) {
		// pic is passed as given. deleteMemberPic removes an entry by its picUrl.
		UploadPicRequest request = new UploadPicRequest();
		request.setMemberId(memberId);
		request.setPic(pic);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * giveId and memberId are both Long and sit next to each other in the signature, so swapping
	 * them at a call site compiles silently.
	 */
	public static final void giveItemForMember(Long memberId,Long giveId,Long itemId,int num, Callback callback) {
		GiveItemForMemberRequest request = new GiveItemForMemberRequest();
		request.setGiveId(giveId);
		request.setItemId(itemId);
		request.setMemberId(memberId);
		request.setNum(num);
		Request r = new Request();
		r.execute(request, callback);
	}
	public static final void getMsgCount(Long memberId, Callback callback) {
		// Sends only the member id.
		GetMsgCountRequest request = new GetMsgCountRequest();
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 根据用户id获取视频
	 */
	public static final void getVideoByMemberId(Long memberId, Long targetId,int pageNumber,int pageSize, Callback callback) {
		// targetId is the member whose videos are listed, and memberId is sent alongside it. The
		// page values are primitive ints.
		GetVideoByMemberIdRequest request = new GetVideoByMemberIdRequest();
		request.setTargetId(targetId);
		request.setMemberId(memberId);
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * videoId comes before memberId here, the reverse of most methods. Both are Long, so mixing
	 * them up is not caught at compile time.
	 */
	public static final void deleteVideo(Long videoId,Long memberId, Callback callback) {
		DeleteVideoRequest request = new DeleteVideoRequest();
		request.setMemberId(memberId);
		request.setVideoId(videoId);
		Request r = new Request();
		r.execute(request, callback);
	}
	public static final void zan(Long srcId,Long targetId, Callback callback) {
		// Sends only the srcId/targetId pair.
		ZanRequest request = new ZanRequest();
		request.setSrcId(srcId);
		request.setTargetId(targetId);
		Request r = new Request();
		r.execute(request, callback);
	}
	public static final void getNearbyViewMember(Long memberId,Double lng,Double lat, Callback callback) {
		// Coordinates are forwarded unchanged, zero included.
		GetNearbyViewMemberRequest request = new GetNearbyViewMemberRequest();
		request.setLat(lat);
		request.setLng(lng);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	public static final void deleteMemberPic(Long memberId,String picUrl, Callback callback) {
		// The picture is identified by its URL string, not by an id.
		DeleteMemberPicRequest request = new DeleteMemberPicRequest();
		request.setPicUrl(picUrl);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	public static final void feedback(Long memberId,Long meetid,String mobile, String content,String type, Callback callback) {
		// memberId and meetid are both Long and are set separately. Nothing here fills one from
		// the other.
		FeedbackRequest request = new FeedbackRequest();
		request.setContent(content);
		request.setMeetid(meetid);
		request.setMemberId(memberId);
		request.setMobile(mobile);
		request.setType(type);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 删除好友圈
	 */
	public static final void deleteCircle(Long circleId,Long memberId, Callback callback) {
		// Like deleteVideo and deleteCircleComment, the item id comes before memberId.
		DeleteCircleRequest request = new DeleteCircleRequest();
		request.setCircleId(circleId);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 举报
	 */
	public static final void report(Long memberId,Long targetId,String content, int category, String type,Callback callback) {
		// category is a primitive int and type a String, and both are sent. Nothing here checks
		// that they agree.
		ReportRequest request = new ReportRequest();
		request.setCategory(category);
		request.setContent(content);
		request.setMemberId(memberId);
		request.setTargetId(targetId);
		request.setType(type);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取附近多少个新增浏览人
	 */
	public static final void getCountNearbyViewMember(Long memberId,String created, Callback callback) {
		// created is a plain String, forwarded without parsing, so its format is whatever the
		// caller supplies.
		GetCountNearbyViewMemberRequest request = new GetCountNearbyViewMemberRequest();
		request.setCreated(created);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 修改客户端id
	 */
	public static final void changeClientId(Long memberId,String clientId, Callback callback) {
		// Sends clientId as given, with no null or empty check.
		ChangeClientIdRequest request = new ChangeClientIdRequest();
		request.setClientId(clientId);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取视频类别
	 */
	public static final void getVideoCategoryList(Callback callback) {
		// No setter is called, like the other category lookups.
		GetVideoCategoryListRequest request = new GetVideoCategoryListRequest();
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 根据视频类别获取视频列表
	 */
	public static final void getVideoListByCategoryId(int pageNumber, int pageSize, String sortField, Long categoryId, Long memberId, Callback callback) {
		// The argument order differs from getVideoList: paging comes first here, and categoryId is
		// a Long that may be null.
		GetVideoListByCategoryIdRequest request = new GetVideoListByCategoryIdRequest();
		request.setCategoryId(categoryId);
		request.setMemberId(memberId);
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		request.setSortField(sortField);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 取消收藏
	 */
	public static final void cancelCollectStore(Long memberId,Long storeId, Callback callback) {
		// Reverses collectStore using the same (memberId, storeId) pair.
		CancelCollectStoreRequest request = new CancelCollectStoreRequest();
		request.setMemberId(memberId);
		request.setStoreId(storeId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取是否绑定
	 */
	public static final void isLogin(String openid, int type, Callback callback) {
		// The int type is stored through setLoginType. bindExtern does the same, while
		// registerExtern takes the login type as an Integer.
		IsLoginRequest request = new IsLoginRequest();
		request.setOpenid(openid);
		request.setLoginType(type);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 第三方登录创建账户
	 */
	public static final void registerExtern(String avatar,String nickname,String birthday,String address, Integer sex, String openid, Integer loginType,Callback callback) {
		// openid and loginType identify the external account. The other five values are profile
		// fields copied as given.
		RegisterExternRequest request = new RegisterExternRequest();
		request.setAddress(address);
		request.setAvatar(avatar);
		request.setBirthday(birthday);
		request.setLoginType(loginType);
		request.setNickname(nickname);
		request.setOpenid(openid);
		request.setSex(sex);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 手机号绑定用户
	 */
	public static final void bindMobile(Long memberId,String mobile,String password, String code, Callback callback) {
		// Carries the same mobile, password and code fields as register, plus the existing member
		// id.
		BindMobileRequest request = new BindMobileRequest();
		request.setCode(code);
		request.setMemberId(memberId);
		request.setMobile(mobile);
		request.setPassword(password);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 第三方绑定用户
	 */
	public static final void bindExtern(Long memberId,String openid,int type, Callback callback) {
		// The int type goes to setLoginType, matching isLogin.
		BindExternRequest request = new BindExternRequest();
		request.setLoginType(type);
		request.setMemberId(memberId);
		request.setOpenid(openid);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 删除好友圈评论
	 */
	public static final void deleteCircleComment(Long commentId,Long memberId, Callback callback) {
		// commentId comes before memberId, the same order as deleteCircle.
		DeleteCircleCommentRequest request = new DeleteCircleCommentRequest();
		request.setCommentId(commentId);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 删除好友
	 */
	public static final void deleteFriend(Long memberId,Long targetId, Callback callback) {
		// Sends the (memberId, targetId) pair. Nothing here touches the blacklist.
		DeleteFriendRequest request = new DeleteFriendRequest();
		request.setMemberId(memberId);
		request.setTargetId(targetId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 发布约吧
	 */
	public static final void publishYueba(Long memberId, Callback callback) {
		// Only the member id is sent, with no content fields.
		PublishYuebaRequest request = new PublishYuebaRequest();
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * 获取约吧
	 */
	public static final void getYuebaPage(int pageNumber,int pageSize,Long memberId, Callback callback) {
		// The page values are primitive ints, so the caller must supply both.
		GetYuebaPageRequest request = new GetYuebaPageRequest();
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		request.setMemberId(memberId);
		Request r = new Request();
		r.execute(request, callback);
	}
	/**
	 * Private, so no code outside the class can create an instance.
	 */
	private HttpUtils() {
		// Throwing here also stops instantiation through reflection, and because the class is
		// final it cannot be subclassed either.
		throw new AssertionError();
	}
}
