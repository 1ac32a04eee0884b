package wss.www.ycode.cn.rxandroidlib.networks;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit API  注：@Field(字段名) 等同PHP的$_POST @Query(参数名) 等同PHP的$_GET
 */
public interface ApiInterface {

    String HOST = "https://app.shopcenter.example/";//服务器生产地址

    /**
     * Not a base URL: the text ends in "storeId=", so the store id is appended directly, e.g.
     * STOREHOST + "42" gives ...?storeId=42. Whatever is appended lands in the query as-is, so it
     * must already be URL-safe. Any further parameter has to follow the id as "&name=value".
     */
    String STOREHOST = "https://app.shopcenter.example/app/store/mobilePage.htm?storeId=";//店铺主页要用到
    /**
     * A complete page address rather than a base. It has no trailing "/", so resolving a relative
     * path against it would replace index.html instead of appending to it.
     */
    String HOMEHOST = "https://app.shopcenter.example/app/index.html";//首页正式地址
    String QRHOST = "https://app.shopcenter.example/qrcode/";//二维码的生成

    /**
     * 登录接口
     *
     * @param userName 手机号
     * @param password 手机密码
     * @param deviceNo jpush唯一标识
     * @return
     */
    @FormUrlEncoded
    @POST("app/login")
    Observable<String> login(@Field("userName") String userName, @Field("password") String password, @Field("deviceNo") String deviceNo, @Field("appType") String appType);

    /**
     * 手机验证码登录接口
     *
     * @param phone    手机号
     * @param code     验证码
     * @param deviceNo jpush唯一标识
     * @param appType  设备类型
     * @return
     */
    @FormUrlEncoded
    @POST("app/loginPhone")
    Observable<String> loginPhone(@Field("phone") String phone, @Field("code") String code, @Field("deviceNo") String deviceNo, @Field("appType") String appType);

    /**
     * 注册接口
     *
     * @param phone    手机号
     * @param password 密码
     * @param code     验证码
     * @param deviceNo jpush唯一标识
     * @param appType  设备类型
     * @return
     */
    @FormUrlEncoded
    @POST("app/register")
    Observable<String> register(@Field("phone") String phone, @Field("password") String password, @Field("code") String code, @Field("deviceNo") String deviceNo, @Field("appType") String appType);

    /**
     * 忘记密码接口
     *
     * @param phone    手机号
     * @param password 密码
     * @param code     验证码
     * @return
     */
    @FormUrlEncoded
    @POST("app/findPsw")
    Observable<String> findPsw(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);

    /**
     * 验证码获取接口
     *
     * @param phone 手机号码
     * @return
     */
    @GET("app/getValidateCode")
    Observable<String> getValidateCode(@Query("phone") String phone);

    /**
     * 首页焦点图接口
     *
     * @return
     */
    @POST("app/frontPage")
    Observable<String> frontPage();

    /**
     * 菜单栏接口
     *
     * @return
     */
    @POST("goodsSite/salesDirTree")
    Observable<String> queryMobCateBar();

    /**
     * 收货地址列表
     *
     * @param customerId 当前用户ID
     * @return
     */
    @FormUrlEncoded
    @POST("customerAddress/list")
    Observable<String> getAddressList(@Field("customerId") String customerId);

    /**
     * 列表分页，pageNo 是页面序号，pageSize是新窗口开启的下一页参数
     *
     * @param pageNo   页面序号
     * @param pageSize 新窗口开启参数
     * @return
     */
    @FormUrlEncoded
    @POST("customerNotice/list")
    Observable<String> messageList(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    /**
     * 阅读消息接口
     *
     * @param id 消息id
     * @return
     */
    @FormUrlEncoded
    @POST("customerNotice/read")
    Observable<String> readnotice(@Field("id") String id);

    /**
     * 用户自己的推广组合表 pageNo 是页面序号，pageSize是新窗口开启的下一页参数
     *
     * @param pageNo    页面序号
     * @param pageSize  新窗口开启参数
     * @param customeId 用户id
     * @return
     */
    @POST("app/customer/myintegral")
    Observable<String> myintegral(@Query("customerId") String customeId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * 我的线下账户接口
     *
     * @param customeId 用户id
     * @param pageNo    页面序号
     * @param pageSize  新窗口开启参数
     * @return
     */
    @POST("app/card/myofflinestore")
    Observable<String> myofflinestore(@Query("customerId") String customeId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 精选、秒杀、满减、拼团商品接口
     *
     * @param goodsIds           商品ID集合 去掉重复的商品ID,id方式传递， 以英文分号为间隔 1,2,3,4,9  这只是条件
     * @param storeIds           店铺ID集合  以id方式传递，以英文分号为间隔 1,2,3,4,9  这只是条件
     * @param keyWords           关键词搜索内容
     * @param brandIds           品牌集合
     * @param catIds             商品分类ID集合
     * @param storeCateIds       店铺商品分类ID集合
     * @param priceMin           商品最低价格
     * @param priceMax           商品最高价格
     * @param showStock          显示是否有库存，默认为0，显示有货
     * @param isThird            是否第三方商品，默认为0，非第三方商品
     * @param params             商品属性自定义集合 json格式  格式：[{"属性ID":"属性值ID"},{"属性ID":"属性值ID"}]
     * @param sort               排序条件（属性名_排序规则）默认不传
     * @param couponCodeIds      优惠券集合
     * @param promotionIds       促销活动集合
     * @param type               推广方式：0=常规的普通商店，1=会员自定义店铺 2 拼内购 //默认是0 (还有新加的3服务)
     * @param exchangeTicketId   兑换券id
     * @param page               分页索引
     * @param promotionGoodsType 产品类型，1=精选推荐、2=限时抢购、3=满减等、4=拼团
     * @param pageNo
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("goodsSite/search")
    Observable<String> searchProductCx(@Field("goodsIds") String goodsIds,
                                       @Field("storeIds") String storeIds,
                                       @Field("keyWords") String keyWords,
                                       @Field("brandIds") String brandIds,
                                       @Field("catIds") String catIds,
                                       @Field("storeCateIds") String storeCateIds,
                                       @Field("priceMin") String priceMin,
                                       @Field("priceMax") String priceMax,
                                       @Field("showStock") String showStock,
                                       @Field("isThird") String isThird,
                                       @Field("params") String params,
                                       @Field("sort") String sort,
                                       @Field("couponCodeIds") String couponCodeIds,
                                       @Field("promotionIds") String promotionIds,
                                       @Field("type") String type,
                                       @Field("exchangeTicketId") String exchangeTicketId,
                                       @Field("page") String page,
                                       @Field("promotionGoodsType") String promotionGoodsType,
                                       @Field("pageNo") String pageNo,
                                       @Field("pageSize") String pageSize);

    /**
     * 保存收货地址
     *
     * @param customerId   用户id
     * @param receiverName 收货地址联系人
     * @param address      收货地址
     * @param receiverPhone 电话
     * @param areaId       省份:广东省=>广州市=》白云区
     * @param isDefault    是否默认地址
     * @return
     */
    @FormUrlEncoded
    @POST("customerAddress/save")
    Observable<String> saveAddress(@Field("customerId") String customerId,
                                   @Field("receiverName") String receiverName,
                                   @Field("address") String address,
                                   @Field("receiverPhone") String receiverPhone,
                                   @Field("areaId") String areaId,
                                   @Field("isDefault") String isDefault);

    /**
     * 更新收货地址
     *
     * @param id           地址id
     * @param customerId   用户id
     * @param receiverName 收货地址名称
     * @param address      收货地址
     * @param receiverPhone 电话
     * @param areaId       省份:广东省=>广州市=》白云区
     * @param isDefault    是否默认地址
     * @return
     */
    @FormUrlEncoded
    @POST("customerAddress/save")
    Observable<String> updateAddress(@Field("id") String id,
                                     @Field("customerId") String customerId,
                                     @Field("receiverName") String receiverName,
                                     @Field("address") String address,
                                     @Field("receiverPhone") String receiverPhone,
                                     @Field("areaId") String areaId,
                                     @Field("isDefault") String isDefault);

    /**
     * 删除选中项接口
     *
     * @param ids 用英文; 分开
     * @return
     */
    @POST("customerAddress/delete")
    Observable<String> delAddress(@Query("ids") String ids);

    /**
     * 收货地址详情
     *
     * @param id 地址ID
     * @return
     */
    @FormUrlEncoded
    @POST("customerAddress/detail")
    Observable<String> getAddressDetail(@Field("id") String id);

    /**
     * 地址详情
     *
     * @param customerId 当前用户ID
     * @return
     */
    @FormUrlEncoded
    @POST("app/customer/getDetailAddress")
    Observable<String> getDetailAddress(@Field("customerId") String customerId);


    /**
     * apk升级接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("version/update")
    Observable<String> verupgrade(@Field("ostype") String ostype, @Field("appver") String appver);

    /**
     * 退出登录接口
     *
     * @return
     */
    @POST("app/logout")
    Observable<String> logout();

    /**
     * 图片上传接口
     *
     * @return
     */
    @Multipart
    @POST("image/audit/upload")
    Observable<String> uploadImg(@Part MultipartBody.Part file);//使用@Part来上传文件

    /**
     * 商品详情接口  商品收藏状态   评价的平局分、好中差、有图数量
     *
     * @return
     */
    @FormUrlEncoded
    @POST("goodsDetail/data")
    Observable<String> getGoodDetailInfo(@Field("goodsId") String goodsId);


    /**
     * 商品收藏/取消
     *
     * @return
     */
    @POST("app/goodssite/saveAtte")
    Observable<String> saveAtte(@Query("goodsId") String goodsId, @Query("pId") String pId, @Query("customerId") String customerId, @Query("goodsprice") String goodsprice);

    /**
     * 加入购物车
     *
     * @param skuId 商品id
     * @param goodsNum 商品数量
     * @return
     */
    @FormUrlEncoded
    @POST("cart/add")
    Observable<String> add2Cart(@Field("skuId") String skuId, @Field("goodsNum") String goodsNum);

    /**
     * 修改当前用户的地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customer/update")
    Observable<String> changeAddress(@Field("address") String address, @Field("areaId") String areaId);

    /**
     * 更改对应的字段 如邮箱 QQ  具体看后台数据表字段
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customer/update")
    Observable<String> updateEmail(@Field("email") String key);

    /**
     * 更改对应的字段 如邮箱 QQ  具体看后台数据表字段
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customer/update")
    Observable<String> updateGender(@Field("gender") String key);

    /**
     * 更改对应的字段 如邮箱 QQ  具体看后台数据表字段
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customer/update")
    Observable<String> updateRealName(@Field("realName") String realName);

    /**
     * 更改对应的字段 如邮箱 QQ  具体看后台数据表字段
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customer/update")
    Observable<String> updateNickName(@Field("nickName") String nickName);

    /**
     * 更改对应的字段 如邮箱 QQ  具体看后台数据表字段
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customer/update")
    Observable<String> updateBirth(@Field("birthday") String birthDay);

    /**
     * 更改对应的字段 如邮箱 QQ  具体看后台数据表字段
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customer/update")
    Observable<String> changeIdCard(@Field("idCard") String idCard);

    /**
     * 商品消费者评价接口
     *
     * @param goodsId 商品id
     * @param level   评价级别 0-3星级 为 1 4-6星级 为 2 其余 为  3
     * @return
     */
    @FormUrlEncoded
    @POST("goodsDetail/comments")
    Observable<String> comments(@Field("goodsId") String goodsId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("level") Integer level);

    /**
     * 上传头像
     *
     * @return
     */
    @Multipart
    @POST("customer/updateHeadPic")
    Observable<String> uploadheaderimg(@Part MultipartBody.Part file);//使用@Part来上传文件

    /**
     * 我的收藏
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customerFollow/goodsList")
    Observable<String> mycollections(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    /**
     * 取消收藏  id字符串之间不能有空格 英文逗号分割 例如 1,2,3
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customerFollow/delete")
    Observable<String> cancelcollection(@Field("ids") String ids);

    /**
     * 删除商品收藏  删除商品需要商品ID
     *
     * @return
     */
    @FormUrlEncoded
    @POST(" customerFollow/delGoods")
    Observable<String> delGoods(@Field("goodsId") String goodsId);

    /**
     * 我的浏览记录接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customerHistory/goodsList")
    Observable<String> mybrowerecord(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    /**
     * 我收藏店铺接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customerFollow/storeList")
    Observable<String> mycollectionsStore(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    /**
     * 用户中心查询
     *
     * @return
     */
    @GET("customer/center")
    Observable<String> center(@Query("_t") long id);

    /**
     * 查看评论
     *
     * @return
     */
    @POST("comment/view")
    Observable<String> getComment(@Query("commentId") String commentId);

    /**
     * 会员中心
     *
     * @return
     */
    @POST("customer/myAccount")
    Observable<String> myAccount();

    /**
     * 产品计算金额跟形式
     *
     * @return
     */
    @POST("cart/balance")
    Observable<String> buyNowFromCartsChecked(@Query("cartIds") String cartIds);

    /**
     * 购物车列表
     *
     * @return
     */
    @GET("cart/list")
    Observable<String> cartList(@Query("_t") Long _t);

    /**
     * 立即购买
     *
     * @return
     */
    @POST("cart/buyNow")
    Observable<String> buyNow(@Query("skuId") String skuId, @Query("goodsNum") String cartIds);

    /**
     * 删除购物车的项目
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cart/del")
    Observable<String> deleteCartGoodsFromChecked(@Field("cartIds") String cartIds);

    /**
     * 再次计算金额
     *
     * @return
     */
    @GET("cart/balanceAgain")
    Observable<String> balanceAgain(@Query("productIds") String productIds, @Query("exchangeCoupons") String exchangeCoupons, @Query("cashCoupons") String cashCoupons, @Query("couponIds") String couponIds, @Query("appreCoupons") String appreCoupons,
                                    @Query("capitalCoupons") String capitalCoupons);

    /**
     * 提交订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("order/submit")
    Observable<String> oderCommit(@Field("receiverPhone") String receiverPhone,
                                  @Field("receiverName") String receiverName,
                                  @Field("address") String address,
                                  @Field("productIds") String productIds,
                                  @Field("cartIds") String cartIds,
                                  @Field("couponIds") String couponIds,
                                  @Field("invoiceType") String invoiceType,
                                  @Field("invoiceTitle") String invoiceTitle,
                                  @Field("invoiceTaxNo") String invoiceTaxNo,
                                  @Field("customerRemark") String customerRemark,
                                  @Field("cashCoupons") String cashCoupons,
                                  @Field("exchangeCoupons") String exchangeCoupons,
                                  @Field("appreCoupons") String appreCoupons,
                                  @Field("capitalCoupons") String capitalCoupons);

    /**
     * 查询订单列表
     *
     * @return
     */
    @GET("order/list")
    Observable<String> orderList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("status") String status);

    /**
     * 订单
     *
     * @return
     */
    @POST("order/detail")
    Observable<String> oderDetail(@Query("sn") String sn);

    /**
     * 删除订单
     *
     * @return
     */
    @POST("order/delete")
    Observable<String> oderDelete(@Query("sn") String sn);

    /**
     * 订单支付
     *
     * @return
     */
    @POST("order/pay")
    Observable<String> oderStartPay(@Query("sn") String sn);

    /**
     * 订单确认收货
     *
     * @return
     */
    @GET("order/confirmReceipt")
    Observable<String> confirmReceipt(@Query("sn") String sn);

    /**
     * 取消订单
     *
     * @return
     */
    @GET("order/cancelOrder")
    Observable<String> cancelOrder(@Query("sn") String sn);

    /**
     * 再次购买
     *
     * @return
     */
    @GET("order/buyAgain")
    Observable<String> buyAgain(@Query("sn") String sn);

    /**
     * 订单物流跟踪
     *
     * @return
     */
    @POST("order/getTracks")
    Observable<String> getTracking(@Query("trackingNo") String trackingNo,
                                   @Query("shipperCode") String shipperCode);

    /**
     * 售后订单接口列表
     *
     * @return
     */
    @GET("backOrder/list")
    Observable<String> backOrderList(@Query("status") String status,
                                     @Query("pageNo") int pageNo,
                                     @Query("pageSize") int pageSize);

    /**
     * 售后订单详情
     *
     * @return
     */
    @GET("backOrder/detail")
    Observable<String> backOrderDetail(@Query("backOrderId") String backOrderId);

    /**
     * 商品退货原因
     *
     * @return
     */
    @GET("backOrder/reasons")
    Observable<String> backOrderReasons(@Query("type") int type);

    /**
     * 增加退货申请接口
     *
     * @return
     */
    @GET("backOrder/add")
    Observable<String> backOrder(@Query("orderId") String orderId,
                                 @Query("type") String type,
                                 @Query("orderItemsIds") String orderItemsIds,
                                 @Query("backReason") String backReason,
                                 @Query("backRemark") String backRemark,
                                 @Query("backImgs") String backImgs);


    /**
     * 增加退货/退款申请
     *
     * @return
     */
    @POST("backOrder/add")
    Observable<String> backOrderAdd(@Body RequestBody jsonString);

    /**
     * 删除退货申请
     *
     * @return
     */
    @GET("backOrder/delete")
    Observable<String> backOrderDelete(@Query("backOrderId") String backOrderId);

    /**
     * 新增物流
     *
     * @param shipper      物流公司
     * @param trackingNo   物流单号
     * @param backOrderId  退货订单ID(id)
     * @return
     */
    @GET("backOrder/addExpressInfo")
    Observable<String> commitExpressInfo(@Query("shipper") String shipper,@Query("trackingNo") String trackingNo,@Query("backOrderId") String backOrderId);

    /**
     * 新增物流
     *
     * @param shipper      物流公司
     * @param trackingNo   物流单号
     * @param backOrderId  退货订单ID(id)
     * @return
     */
    @FormUrlEncoded
    @POST("backOrder/addExpressInfo")
    Observable<String> addExpressInfo(@Field("shipper") String shipper, @Field("trackingNo") String trackingNo, @Field("backOrderId") String backOrderId);

    /**
     * 获取发票详情
     *
     * @param sn 订单号
     * @return
     */
    @GET("order/invoiceDetail")
    Observable<String> invoiceDetail(@Query("sn") String sn);

    /**
     * 返金额接口
     */
    @FormUrlEncoded
    @POST("backOrder/confirmBalance")
    Observable<String> confirmBalance(@Field("backOrderId") String backOrderId);

    /**
     * 购物车商品加关注
     */
    @FormUrlEncoded
    @POST("cart/addGoodsFollow")
    Observable<String> addFocusChe(@Field("goodsIds") String goodsIds, @Field("cartIds") String cartIds);

    /**
     * 卡券中心列表接口
     */
    @POST("app/findMyCouponList")
    Observable<String> coupons(@Query("customerId") String customerId, @Query("pageNo") String pageNo);

    /**
     * 领取优惠券
     *
     * @param couponCodeId 优惠券ID
     * @return
     */
    @FormUrlEncoded
    @POST("coupon/receive")
    Observable<String> receive(@Field("couponCodeId") String couponCodeId);

    /**
     * 查看对应的优惠券根据商品ID pageNo 是页面序号，pageSize是新窗口开启的下一页参数
     *
     * @param pageNo         页面序号
     * @param pageSize       新窗口开启参数
     * @param couponCodeId   优惠券id
     * @return
     */
    @GET("coupon/couponGoodsPage")
    Observable<String> couponGoodsPage(@Query("couponCodeId") String couponCodeId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * 可用优惠券接口
     */
    @GET("coupon/list")
    Observable<String> couponList();

    /**
     * 商品详情优惠券
     */
    @GET("goodsDetail/coupons")
    Observable<String> goodsDetailCoupons(@Query("goodsId") String goodsId);

    /**
     * 预定到店相关接口----ceshi
     */
    @GET("store/list")
    Observable<String> storeList();

    /**
     * 预定到店相关接口----ceshi
     */
    @GET("customerCard/showCard")
    Observable<String> showCard(@Query("storeId") String storeId);

    /**
     * This four-argument overload posts to app/card/showCard with customerId, pageNo, pageSize and
     * storeId in the query string. The one-argument showCard above instead does a GET on
     * customerCard/showCard. Java picks between them by the arguments given, so adding or dropping
     * one at a call site switches endpoints or fails to compile. pageNo and pageSize are int and
     * therefore always sent, while a null customerId or storeId is left out of the URL.
     */
    @POST("app/card/showCard")
    Observable<String> showCard(@Query("customerId") String customerId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("storeId") String storeId);
    /**
     * 商品详情页面 商品规格数组添加
     */
    @POST("goodsDetail/skuDetail")
    Observable<String> getTheGoodSkuNumsInfo(@Query("skuid") long skuid);

    /**
     * 铜牌会员相关
     */
    @POST("app/card/showCardWithTime")
    Observable<String> showCardWithTime(@Query("customerId") String customerId, @Query("cardCode") String cardCode);

    /***
     * 店铺首页
     * @param storeId  那个店铺里面的
     * @return
     */
    @GET("store/frontPage")
    Observable<String> storeFront(@Query("storeId") String storeId);

    /**
     * 更具id获取到对等的铜牌
     */
    @POST("app/card/addCard")
    Observable<String> addCard(@Query("customerId") String customerId, @Query("storeId") String storeId);

    /**
     *更具customerId绑定情况或者为空,存在一个叫做customerId参数的情况
     */
    @POST("app/card/bindCard")
    Observable<String> bindCard(@Query("customerId") String customerId, @Query("cardId") String cardId,@Query("storeId") String storeId);

    /**
     * 搜索 店 内商品分类
     * @param storeId
     * @return
     */
    @GET("store/categoryTree")
    Observable<String> salesDirTree(@Query("storeId") String storeId);

    /**
     * 预充值支付方式
     * @param clientType 客户端类型
     * @return
     */
    @FormUrlEncoded
    @POST("customer/findPreChargePayWay")
    Observable<String> findPreChargePayWay(@Field("clientType") String clientType);

    /**
     * 预充值支付
     * @param sn 订单号
     * @param paymentType 支付方式
     * @return
     */
    @FormUrlEncoded
    @POST("customer/payPreCharge")
    Observable<String> payPreCharge(@Field("sn") String sn,@Field("paymentType") String paymentType);

    /**
     * 预充值结算
     * @param promotionId 促销活动id
     * @param amount 金额
     * @return
     */
    @FormUrlEncoded
    @POST("customer/preChargeSettlement")
    Observable<String> preChargeSettlement(@Field("promotionId") String promotionId,@Field("amount") String amount);
    /**
     * 预充值记录
     * @param queryDate   查询日期（yyyy-mm）
     */

    @FormUrlEncoded
    @POST("customer/findPreChargeRecordDetail")
    Observable<String> findPreChargeRecordDetail(@Field("storeId") String storeId,@Field("queryDate") String queryDate);

    /**
     * 支付 返回验证
     * @param sn 订单号
     * @param payKey 支付方式
     * @param code 验证码
     * @return
     */
    @FormUrlEncoded
    @POST("pay/payAction")
    Observable<String> payAction(@Field("sn") String sn,@Field("payKey") String payKey,@Field("code") String code);

    /**
     * 支付方式
     * @param sn
     * @return
     */
    @FormUrlEncoded
    @POST("pay/ways")
    Observable<String> ways(@Field("sn") String sn);

    /**
     * 预充值店铺列表
     */
    @POST("customer/findPreChargeStoreList")
    Observable<String> findPreChargeStoreList();


    /**
     * 查找退款单详情信息
     * @param orderSn  退款单号
     * @return
     */
    @FormUrlEncoded
    @POST("customer/findRefundDetail")
    Observable<String> findRefundDetail(@Field("orderSn") String orderSn);

    /**
     *撤销退款
     * @param backOrderSn  退款单号
     */
    @FormUrlEncoded
    @POST("customer/cancelRefund")
    Observable<String> cancelRefund(@Field("backOrderSn") String backOrderSn);

    /**
     * 申请退款
     * @param applyRefundDate  申请退款日期（yyyy-mm）
     * @return
     */

    @FormUrlEncoded
    @POST("customer/applyRefundConfirm")
    Observable<String> applyRefundConfirm(@Field("applyRefundDate") String applyRefundDate, @Field("preChargeOrderSns") String preChargeOrderSns,@Field("storeId") String storeId,@Field("reason") String reason);

    /**
     * 查询预充值要退款的订单
     * @param applyRefundDate  申请退款日期（yyyy-mm）
     * @return
     */

    @FormUrlEncoded
    @POST("customer/checkApplyRefund")
    Observable<String> checkApplyRefund(@Field("applyRefundDate") String applyRefundDate, @Field("preChargeOrderSns") String preChargeOrderSns,@Field("storeId") String storeId);

    /**
     * 显示预充值可以申请退款的信息
     * @param storeId  店铺id
     * @param queryDate  查询日期
     * @return
     */
    @FormUrlEncoded
    @POST("customer/findPreChargeApplyRefundPage")
    Observable<String> findPreChargeApplyRefundPage(@Field("storeId") String storeId,@Field("queryDate") String queryDate);
    /**
     * 预充值记录
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("customer/findPreChargeRecord")
    Observable<String> findPreChargeRecord(@Field("storeId") String storeId,@Field("pageNo") String pageNo,@Field("pageSize") String pageSize);

    /**
     * 预充值过期记录
     * @param  pageNo  分页索引
     * @param  pageSize 分页条数
     * @return
     */
    @FormUrlEncoded
    @POST("cash/findPreChargeExpireRecord")
    Observable<String> findPreChargeExpireRecord(@Field("storeId") String storeId,@Field("pageNo") String pageNo,@Field("pageSize") String pageSize);

    /**
     * 显示预充值及使用记录列表
     * @param  storeId  店铺id
     * @return
     */
    @FormUrlEncoded
    @POST("customer/findPreChargeOperationPage")
    Observable<String> findPreChargeOperationPage(@Field("storeId") String storeId);

    /**
     * 预充值
     * @param  promotionId  促销活动id
     * @param  amount 金额
     * @return
     */
    @FormUrlEncoded
    @POST("customer/createPreCharge")
    Observable<String> createPreCharge(@Field("promotionId") String promotionId,@Field("amount") String amount);

    /**
     *预充值可以购买的服务列表
     * @param  promotionId  促销活动id
     *
     * @return
     */
    @FormUrlEncoded
    @POST("goodsSite/findPreChargeToUse")
    Observable<String> findPreChargeToUse(@Field("promotionId") String promotionId,@Field("type") String type, @Field("pageNo") String pageNo,@Field("pageSize") String pageSize);

    /**
     *查找会员卡中优惠券代金券列表
     *@param storeId
     */
    @GET("store/customerStoreCoupons")
    Observable<String> customerStoreCoupons(@Query("storeId") String storeId);
    /**
     *会员卡页面显示的优惠券列表
     *
     * @param
     */
    @GET("customerCard/coupons")
    Observable<String> coupons(@Query("customerCardId") String customerCardId);

    /**
     *查看会员卡信息
     * @param customerCardId
     */
    @GET("customerCard/findMemberInfo")
    Observable<String> findMemberInfo(@Query("customerCardId") String customerCardId);
    /**
     * 我的店铺列表
     *
     * @param
     */
    @GET("customerCard/myStore")
    Observable<String> myStore(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /***
     * 二维码刷新显示
     * @return
     */
    @GET("customerCard/qrCode")
    Observable<String> qrCode(@Query("customerCardId") String customerCardId);
    /**
     * 增加或修改铜牌会员信息
     *
     * @param cardId      店铺Id
     * @param cardCode    会员编号
     * @param cardTypeName  铜 银 金 铂打开不同的界面
     * @param storeId      这个没有怎么显示？？？
     * @param memberName    联系人
     * @param sex           性别
     * @param birthday      生日
     * @param identityId    身份证
     * @param province      地区
     * @param contactAddress  联系地址
     * @return
     */
    @FormUrlEncoded
    @POST("customerCard/bindCard")
    Observable<String> bindCard(@Field("cardId") String cardId, @Field("cardCode") String cardCode,
                                @Field("cardTypeName") String cardTypeName, @Field("storeId") String storeId,
                                @Field("memberName") String memberName, @Field("sex") String sex,
                                @Field("birthday") String birthday, @Field("identityId") String identityId,
                                @Field("province") String province, @Field("contactAddress") String contactAddress);
    /**
     * 更新修改会员信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customerCard/updateMemberInfo")
    Observable<String> updateMemberInfo(@Field("customerCardId") String customerCardId,
                                        @Field("memberName") String memberName,
                                        @Field("sex") String sex,
                                        @Field("birthday") String birthday,
                                        @Field("identityId") String identityId,
                                        @Field("province") String province,
                                        @Field("contactAddress") String contactAddress);

    /**
     * 增加或修改会员信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customerCard/add")
    Observable<String> addCustomerCard(@Field("storeId") String storeId,
                                       @Field("memberName") String memberName,
                                       @Field("sex") String sex,
                                       @Field("birthday") String birthday,
                                       @Field("identityId") String identityId,
                                       @Field("province") String province,
                                       @Field("contactAddress") String contactAddress);

    /**
     * 领取优惠券
     *
     * @return cardId 会员卡ID ，ruleId卡券规则键值
     */
    @GET("customerCard/fetchCouponFromMatro")
    Observable<String> fetchCouponFromMatro(@Query("customerCardId") String customerCardId,@Query("ruleId") String ruleId);

    /**
     * 查看领取的优惠券
     *
     * @return cardId 会员卡ID ，ruleId卡券规则键值
     */
    @GET("customerCard/findCouponListFromMatro")
    Observable<String> findCouponListFromMatro(@Query("customerCardId") String customerCardId);

    /**
     * 会员信息查看
     *
     * @return 查询卡类查询
     */
    @GET("customerCard/records")
    Observable<String> records(@Query("customerCardId") String customerCardId,@Query("pageNo") String pageNo,@Query("pageSize") String pageSize);

    /**
     *显示积分数
     * @return 查询积分
     */
    @GET("customerCard/integral")
    Observable<String> integral(@Query("customerCardId") String customerCardId);

    /**
     * 礼品服务列表
     * @param
     * @return 礼品服务列表
     */
    @GET("customerCard/gift/list")
    Observable<String> giftList(@Query("giftType") String giftType, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * 兑换礼品服务接口
     * @param customerCardId 会员卡id
     * @param  giftId 礼物的id
     * @return
     */
    @GET("customerCard/gift/exchange")
    Observable<String> exchange(@Query("customerCardId") String customerCardId,@Query("giftId") String giftId);

    /**
     * 礼品服务记录
     *
     * @return
     */
    @GET("customerCard/gift/recordList")
    Observable<String> giftRecordList(@Query("customerCardId") String customerCardId,
                                      @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * 查找预充值订单详情
     * @param storeId  店铺id
     * @return
     */
    @FormUrlEncoded
    @POST("cash/findCashDetailInfo")
    Observable<String> findCashDetailInfo(@Field("storeId") String storeId);

    /**
     * 查找现金券
     *
     * @return
     */
    @GET("cash/findCashVoInfo")
    Observable<String> findCashVoInfo();

    /**
     *查找激活预充值
     * @param
     * @return
     */
    @GET("cash/findPreChargeCoupon")
    Observable<String> findPreChargeCoupon();

    /**
     * 查找预充值订单详情
     * @param storeId  店铺id
     * @return
     */
    @FormUrlEncoded
    @POST("cash/findPreChargeCouponDetail")
    Observable<String> findPreChargeCouponDetail(@Field("storeId") String storeId);

    /**
     * 查找预充值使用记录
     * @param storeId  店铺id
     * @param pageNo  分页索引
     * @param pageSize 分页条数
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cash/findPreChargeCouponRecord")
    Observable<String> findPreChargeCouponRecord(@Field("storeId") String storeId,@Field("pageNo") String pageNo,@Field("pageSize") String pageSize);
    /**
     * 查找我的购物券
     *
     * @return
     */
    @GET("shoppingCoupon/findMyShoppingCoupon")
    Observable<String> findMyShoppingCoupon();
    /**
     * 查找达标兑换券
     *
     * @return
     */
    @GET("exchangeTicket/findExchangeTicketVoInfo")
    Observable<String> findExchangeTicketVoInfo();

    /**
     * 客户留言接口
     * @param storeId  店铺id
     *
     * @return
     */
    @GET("store/customerService")
    Observable<String> customerService(@Query("storeId") String storeId);

    /**
     * 活动页面接口
     *
     * @return
     */
    @GET("promotionPage/frontPage")
    Observable<String> promotionPage(@Query("pageId") String pageId);

    /**
     * 店铺客服信息
     */
    @GET("app/getZhichiInfo")
    Observable<String> getZhichiInfo(@Query("storeId") String storeId);

    /**
     * 商品详情描述
     */
    @GET("goodsDetail/desc")
    Observable<String> goodsDesc(@Query("goodsId") String goodsId);

    /**
     * 增加售后信息
     *
     * @param sn     订单号
     * @param type   类型
     * @return
     */
    @FormUrlEncoded
    @POST("backOrder/addInfo")
    Observable<String> addInfo(@Field("sn") String sn, @Field("type") String type);

    /**
     * 增加商品关注接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("customerFollow/addGoods")
    Observable<String> addGoods(@Field("goodsId") String goodsId);

    /**
     * 增加店铺关注接口
     *
     * @return
     */
    @GET("customerFollow/addStore")
    Observable<String> addStore(@Query("storeId") String storeId);

    /**
     * 删除店铺关注接口
     *
     * @return
     */
    @GET("customerFollow/delStore")
    Observable<String> delStore(@Query("storeId") String storeId);

    /**
     * 商品评价接口
     *
     * @param storeId   订单项id
     * @param goodcom   是否匿名
     * @param bettercom 评价内容
     * @param comname   评分
     * @return
     */
    @FormUrlEncoded
    @POST("comment/add")
    Observable<String> addgoodscomment(@Field("orderItemsId") String storeId,
                                       @Field("isAnon") String goodcom, @Field("content") String bettercom, @Field("score") String comname);

    /**
     * 购物车商品数量更新接口
     *
     * @param cartId   购物车id
     * @param goodsNum 商品数量
     * @return
     */
    @POST("cart/updateNum")
    Observable<String> updateCartNum(@Query("cartId") long cartId,
                                     @Query("goodsNum") long goodsNum);

    /**
     * 保存车牌号接口
     *
     * @param allCarNos 所有车辆的id
     * @param storeId   店铺id
     * @return
     */
    @FormUrlEncoded
    @POST("customerCar/save")
    Observable<String> saveCarNos(@Field("storeId") String storeId,
                                  @Field("allCarNos") String allCarNos);

    /**
     * 查询所有车辆信息
     *
     * @return
     */
    @POST("customerCar/list")
    Observable<String> querycarlist(@Query("storeId") String storeId);

    /**
     * 工会页面
     *
     * @return
     */
    @POST("store/unionPage")
    Observable<String> unionPage(@Query("unionPageId") String unionPageId,
                                 @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);


}
