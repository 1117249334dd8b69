/*
 * Holds the client's HTTP endpoint addresses as string constants, each built by appending a path
 * to SERVER_ADDRESS, so request code refers to these names instead of literal URLs. Interface
 * fields are implicitly public, static and final, and each value here is a compile-time constant
 * expression, so the compiler copies the full string into every class that uses it; changing
 * SERVER_ADDRESS or a path means recompiling those classes. Several names differ from their paths,
 * for example heartWishList maps to heartWishList2, logout to loginOut and DeliveryGoods to
 * receivingGoods. Check the string, not the name, when matching a server route.
 */
package com.fenretra.heartwish.contacts;

/**
 * Serves only as a constants holder and declares no methods. The explicit public static final on
 * later fields repeats what the interface already implies and changes nothing.
 */
public interface UrlContacts {
    //前缀
    String SERVER_ADDRESS = "https://server.example/api/";
    /**
     * Separate base from SERVER_ADDRESS, and none of the constants below is built from it. Like
     * SERVER_ADDRESS, it ends with a slash, so a relative path can be appended directly.
     */
    String PICTURE_ADDRESS = "https://pictures.example/";

    /**
     * Each endpoint is plain concatenation with no separator added, which relies on SERVER_ADDRESS
     * ending in a slash. Paths such as goodsInfoPage/, getAgreement/ and myLevelPage/ also end in
     * a slash, so text appended to them lands in a new path segment.
     */
    String inviteHistory = SERVER_ADDRESS + "inviteHistory";
    //好享心愿首页
    String heartWishIndex = SERVER_ADDRESS + "heartWishIndex";

    //商品列表
    String GoodsList = SERVER_ADDRESS + "goodsList";

    //好享心愿专区列表
    String heartWishList = SERVER_ADDRESS + "heartWishList2";

    //商品分类
    String GoodsCategory = SERVER_ADDRESS + "goodsCategory";
    //商品详情
    String GoodsDetail = SERVER_ADDRESS + "goodsInfoPage/";
    //获取商品属性
    String GetGoodsAttr = SERVER_ADDRESS + "getGoodsSku";

    //添加购物车
    String GoodsToCart = SERVER_ADDRESS + "addCart";
    //获取购物车列表
    String CartList = SERVER_ADDRESS + "cartList";
    //购物车商品数量修改
    String CartModify = SERVER_ADDRESS + "modifyCartNum";
    //删除购物车
    String CartDel = SERVER_ADDRESS + "delCart";

    //用户账单列表
    String walletDetails = SERVER_ADDRESS + "walletDetails";
    //奖金记录
    String bonusHistory = SERVER_ADDRESS + "bonusHistory";
    //用户余额
    String Money = SERVER_ADDRESS + "getUserMoney";

    //申请售后服务描述
    String SaleAfterDesc = SERVER_ADDRESS + "saleAfterDesc";
    //申请售后服务
    String SaleAfter = SERVER_ADDRESS + "saleAfter";

    //确认收货
    String DeliveryGoods = SERVER_ADDRESS + "receivingGoods";
    //取消订单
    String CancelOrder = SERVER_ADDRESS + "cancelOrder";
    //订单删除
    String OrderDel = SERVER_ADDRESS + "removeOrder";
    //订单评论
    String OrderCommnet = SERVER_ADDRESS + "orderComment";
    //商品评论
    String getGoodsCommnet = SERVER_ADDRESS + "getGoodsCommnet";
    //商品购物车订单流程
    String CartOrderAdd = SERVER_ADDRESS + "goodsCartOrder";
    //好享心愿订单流程
    String OrderAdd = SERVER_ADDRESS + "infoPageOrder";
    //订单信息
    String OrderDetail = SERVER_ADDRESS + "orderInfo";
    //订单列表
    String OrderList = SERVER_ADDRESS + "orderList";

    //轮播图
    String Carousel = SERVER_ADDRESS + "goodsBanner";
    //商品搜索，热搜
    String searchHot = SERVER_ADDRESS + "goodsHotSearch";
    //取得默认收货地址
    String GetDefaultAddress = SERVER_ADDRESS + "getDefaultAddress";
    //获取地址列表
    public static final String AddressList = SERVER_ADDRESS + "addressList";
    //添加地址
    public static final String AddAddress = SERVER_ADDRESS + "addAddress";
    //修改地址
    public static final String EditAddress = SERVER_ADDRESS + "editAddress";
    //订单支付
    public static final String OrderPay = SERVER_ADDRESS + "payOrder";

    //意见反馈
    public static final String feedback = SERVER_ADDRESS + "feedback";
    //修改个人资料
    public static final String modifyMatchingInfo = SERVER_ADDRESS + "modifyMatchingInfo";
    //添加动态关注
    public static final String addDynamicWatch = SERVER_ADDRESS + "addDynamicWatch";
    //修改密码
    public static final String changePass = SERVER_ADDRESS + "modifyPass";
    //忘记密码
    public static final String forgetPass = SERVER_ADDRESS + "forgetPass";
    //删除地址
    public static final String DelAddress = SERVER_ADDRESS + "delAddress";
    //拼吐槽，刷探报，添加聊天
    public static final String addCustomerChat = SERVER_ADDRESS + "addCustomerChat";
    //拼吐槽，刷探报聊天记录列表
    public static final String customerMsgList = SERVER_ADDRESS + "customerMsgList";
    //拼吐槽，刷探报 列表
    public static final String customerList = SERVER_ADDRESS + "customerList";
    //好享心愿，拼吐槽，刷探报 获取系统消息
    public static final String userSystemMessage = SERVER_ADDRESS + "userSystemMessage";
    //系统动态删除
    public static final String delSysMsg = SERVER_ADDRESS + "delSystemMessage";
    //好享心愿获取积分（余额）
    public static final String getUserExtend = SERVER_ADDRESS + "getUserExtend";
    //取得筛选条件
    public static final String getUserExtendOption = SERVER_ADDRESS + "getUserExtendOption";

    //取得筛选条件求配对参数
    public static final String wishMatchingParam = SERVER_ADDRESS + "wishMatchingParam";
    //更新筛选条件求配对参数
    public static final String saveMatchingParam = SERVER_ADDRESS + "saveMatchingParam";

    //获取已保存的筛选条件参数
    public static final String getSaveMatchingParam = SERVER_ADDRESS + "getSaveMatchingParam";
    //获取订单数量
    public static final String getOrderNum = SERVER_ADDRESS + "getOrderNum";

    //协议
    public static final String getAgreement = SERVER_ADDRESS + "getAgreement/";
    //推荐用户
    public static final String recomUser = SERVER_ADDRESS + "recomUser";
    //检测验证码是否正确
    public static final String checkCode = SERVER_ADDRESS + "checkCode";
    //热门商品
    public static final String randomGoods = SERVER_ADDRESS + "randomGoods";

    //检测是否绑定
    public static final String getBindStatus = SERVER_ADDRESS + "getBindStatus";
    //绑定手机号码
    public static final String bindMobile = SERVER_ADDRESS + "bindMobile";

    /**
     * From here to bonusReceiveList the constants carry no comments. socialTopList, uploadReal,
     * realStatus and userReal map to paths of the same name.
     */
    public static final String socialTopList = SERVER_ADDRESS + "socialTopList";
    public static final String uploadReal = SERVER_ADDRESS + "uploadReal";
    public static final String realStatus = SERVER_ADDRESS + "realStatus";
    public static final String userReal = SERVER_ADDRESS + "userReal";
    /**
     * Name and path differ: is_money_pay resolves to the validPayPass route, not to a route called
     * is_money_pay.
     */
    public static final String is_money_pay = SERVER_ADDRESS + "validPayPass";
    /**
     * setPayPass, changePayPass and forgetPayPass are three separate routes. They are distinct
     * from changePass and forgetPass above, which resolve to modifyPass and forgetPass.
     */
    public static final String setPayPass = SERVER_ADDRESS + "setPayPass";
    public static final String changePayPass = SERVER_ADDRESS + "changePayPass";
    public static final String forgetPayPass = SERVER_ADDRESS + "forgetPayPass";
    /**
     * These two account-binding routes are separate from bindMobile above, which has its own path.
     */
    public static final String bindWechatAccount = SERVER_ADDRESS + "bindWechatAccount";
    public static final String bindAlipayAccount = SERVER_ADDRESS + "bindAlipayAccount";
    public static final String bonusReceiveList = SERVER_ADDRESS + "bonusReceiveList";


    //我的店铺
    public static final String  myShop = SERVER_ADDRESS + "myShop";
    //微信报名
    public static final String weixinKai=SERVER_ADDRESS + "weixinKai";
    //单一商家信息
    public static final String SingleMerchantList=SERVER_ADDRESS + "singleMerchantList";
    //店铺信息
    public static final String shopInfo=SERVER_ADDRESS + "shopInfo";
    //帮助
    public static final String help=SERVER_ADDRESS + "help";
    //商品推荐
    public static final String goodsRecommend=SERVER_ADDRESS + "goodsRecommend";
    //举报模板
    public static final String getReportTemplate=SERVER_ADDRESS + "getReportTemplate";
    //心愿支持人
    public static final String robBonusUserNum = SERVER_ADDRESS +"robBonusUserNum";
    //我的等级
    public static final String myLevel = SERVER_ADDRESS +"myLevel";
    //我的经验值详情
    public static final String myExp = SERVER_ADDRESS +"myLevelPage/";
    //拼吐槽 上传动态
    public static final String createDynamic = SERVER_ADDRESS +"createDynamic";
    //刷探报上传动态
    public static final String uploadDynamic = SERVER_ADDRESS +"uploadDynamic";
    //拼吐槽 动态列表
    public static final String dynamicList = SERVER_ADDRESS +"dynamicList";
    //拼吐槽 动态点赞
    public static final String dynamicZan = SERVER_ADDRESS +"dynamicZan";
    /**
     * Has no comment of its own and sits among the dynamic routes. Its path is recomSocial,
     * distinct from recomUser above.
     */
    public static final String recomSocial = SERVER_ADDRESS +"recomSocial";
    //拼吐槽 动态评论列表
    public static final String dynamicCommentList = SERVER_ADDRESS +"dynamicCommentList";
    //拼吐槽 评论动态
    public static final String dynamicComment = SERVER_ADDRESS +"dynamicComment";
    //获取我的通知
    public static final String myNotice = SERVER_ADDRESS + "myNotice";
    //刷探报 动态信息列表
    public static final String dynamicInfo = SERVER_ADDRESS + "dynamicInfo";
    //获取版本
    public static final String getAppVersion = SERVER_ADDRESS + "getAppVersion";
    /**
     * report and addValue are used verbatim as paths. report is a different route from
     * getReportTemplate above.
     */
    public static final String report=SERVER_ADDRESS + "report";
    /**
     * The next constant, goodsDetail, differs from GoodsDetail above only in letter case. Java
     * treats them as two fields, and they resolve to different paths (goodsDetail versus
     * goodsInfoPage/), so a case slip silently picks the other route.
     */
    public static final String addValue = SERVER_ADDRESS + "addValue";
    //商品详情
    public static final String goodsDetail = SERVER_ADDRESS + "goodsDetail";
    //退出登录
    public static final String logout = SERVER_ADDRESS + "loginOut";
    //排行榜
    public static final String rankList = SERVER_ADDRESS + "rankList";
    //发送手机验证码
    public static final String sendMobileCode = SERVER_ADDRESS + "sendMobileCode";
    //提现
    public static final String withdrawal = SERVER_ADDRESS + "withdrawal";

}
