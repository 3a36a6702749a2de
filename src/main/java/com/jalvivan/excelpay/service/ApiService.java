/*
 * Declares the app's HTTP endpoints for Retrofit: login and logout, third-party document files
 * (list, rename, edit and preview URLs, delete, favorite, upload), courses and chapters, banners,
 * orders, goods, notes, favorites, shares, watch history, version checks, account data, feedback
 * and learning statistics. Each method maps one request to one typed response and returns an
 * RxJava Observable, so nothing is sent until a caller subscribes. @Body beans are serialized as
 * the request body, @Path values replace the {id} segment of the URL, @Query values are appended
 * as parameters, and the @Multipart upload sends a file part together with a "_w_userid" text
 * part.
 */
package com.jalvivan.excelpay.service;

import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.AddPayOrderBean;
import com.jalvivan.excelpay.bean.CollectWpsBean;
import com.jalvivan.excelpay.bean.CourseTreeBean;
import com.jalvivan.excelpay.bean.DeleteScBean;
import com.jalvivan.excelpay.bean.EnshrineBean;
import com.jalvivan.excelpay.bean.FeedBackBean;
import com.jalvivan.excelpay.bean.GetWPSListBean;
import com.jalvivan.excelpay.bean.GetWatchWPSListBean;
import com.jalvivan.excelpay.bean.GoodsListBean;
import com.jalvivan.excelpay.bean.GoodsMeListBean;
import com.jalvivan.excelpay.bean.LearningTimeBean;
import com.jalvivan.excelpay.bean.NewWPSUrlBean;
import com.jalvivan.excelpay.bean.NodeListBean;
import com.jalvivan.excelpay.bean.NoteListBean;
import com.jalvivan.excelpay.bean.RenameWpsBean;
import com.jalvivan.excelpay.bean.ResListBean;
import com.jalvivan.excelpay.bean.SaveNoteBean;
import com.jalvivan.excelpay.bean.ShareBean;
import com.jalvivan.excelpay.bean.StatisticalLearningBean;
import com.jalvivan.excelpay.bean.TreeListBean;
import com.jalvivan.excelpay.bean.UpNoteBean;
import com.jalvivan.excelpay.bean.User;
import com.jalvivan.excelpay.bean.VersionUpdataBean;
import com.jalvivan.excelpay.bean.XgKcListBean;
import com.jalvivan.excelpay.response.AccountInformationResponse;
import com.jalvivan.excelpay.response.AddPayOrderResponse;
import com.jalvivan.excelpay.response.BannerListResponse;
import com.jalvivan.excelpay.response.ChapterListResponse;
import com.jalvivan.excelpay.response.ChapterResInformationResponse;
import com.jalvivan.excelpay.response.CollectWpsResponse;
import com.jalvivan.excelpay.response.DeleteWpsResponse;
import com.jalvivan.excelpay.response.EnshrineResponse;
import com.jalvivan.excelpay.response.GetWatchWpsListResponse;
import com.jalvivan.excelpay.response.GetWpsListResponse;
import com.jalvivan.excelpay.response.GoodsListResponse;
import com.jalvivan.excelpay.response.LearningTimeResponse;
import com.jalvivan.excelpay.response.LoginResponse;
import com.jalvivan.excelpay.response.NewWpsUrlResponse;
import com.jalvivan.excelpay.response.NodeListResponse;
import com.jalvivan.excelpay.response.NoteListResponse;
import com.jalvivan.excelpay.response.NoteToEditResponse;
import com.jalvivan.excelpay.response.QueryOrderResponse;
import com.jalvivan.excelpay.response.RenameWpsResponse;
import com.jalvivan.excelpay.response.ResInformationResponse;
import com.jalvivan.excelpay.response.ResListBySubResponse;
import com.jalvivan.excelpay.response.ResListResponse;
import com.jalvivan.excelpay.response.ResVideoListResponse;
import com.jalvivan.excelpay.response.ShareListResponse;
import com.jalvivan.excelpay.response.StatisticalLearningRecordResponse;
import com.jalvivan.excelpay.response.UploadImgResponse;
import com.jalvivan.excelpay.response.VersionUpdataResponse;
import com.jalvivan.excelpay.response.VideoCourseResponse;
import com.jalvivan.excelpay.response.XgKcListResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Several paths are bound to more than one method with different response types:
 * subject/listHomeCourse (getResList, getResListBySub), course/list (getResVideoList, getNodeList,
 * getCourseTree), app-ad/list (bannerList, syXgKcList) and course-ext/{id} (getResInformation,
 * getChapterResInformation). The same server reply is then parsed into whichever response class
 * the chosen method declares. Callers must pick the method whose response type matches the fields
 * they read. Observables returned here carry no thread scheduling of their own.
 */
public interface ApiService {

    /**
     * 登录
     */
    @POST("user/login")
    Observable<LoginResponse> login(@Body User user);
    /**
     * 退出登录
     */
    @GET("user/logout")
    Observable<BaseResponse> logOut();
    /**
     * 三方下载地址
     */
    @POST("v1/3rd/list")
    Observable<GetWpsListResponse> getDownloadWpsListUrl(@Body GetWPSListBean getWPSListBean);
    /**
     * 三方重命名地址
     */
    @POST("v1/3rd/rename")
    Observable<RenameWpsResponse> renameWps(@Body RenameWpsBean renameWPSBean);
    /**
     * 三方在线编辑地址
     */
    @POST("v1/3rd/newWpsUrl")
    Observable<NewWpsUrlResponse> newWpsUrl(@Body NewWPSUrlBean newWPSUrlBean);

    /**
     * 在线预览地址
     */
    @POST("v1/3rd/wpsUrl")
    Observable<GetWatchWpsListResponse> getWatchWpsListUrl(@Body GetWatchWPSListBean getWatchWPSListBean);

    /**
     * 删除三方文件
     */
    @DELETE("v1/3rd/delete")
    Observable<DeleteWpsResponse> deleteWpsListUrl(@Query("user_id") String userId, @Query("id") String id) ;
    /**
     * 收藏或取消收藏
     */
    @POST("v1/3rd/favorites")
    Observable<CollectWpsResponse>collectWps (@Body CollectWpsBean collectWPSBean);

    /**
     * 上传头像
     */
    @Multipart
    @POST("v1/3rd/upload")
    Observable<UploadImgResponse> requestEditUserHead(@Part MultipartBody.Part file, @Part(value = "_w_userid") RequestBody userid);
    /**
     * 获取课程列表
     */
    @POST("subject/listHomeCourse")
    Observable<ResListResponse> getResList(@Body ResListBean resListBean);

    /**
     * 切题获取课程列表(根据科目获取)
     */
    @POST("subject/listHomeCourse")
    Observable<ResListBySubResponse> getResListBySub(@Body ResListBean resListBean);

    /**
     * 获取视频课程列表
     */
    @POST("course/list")
    Observable<ResVideoListResponse> getResVideoList(@Body ResListBean resListBean);
    /**
     * 切题获取课程详情
     */
    @GET("course-ext/{id}")
    Observable<ResInformationResponse> getResInformation(@Path("id") String id);

    /**
     * 获取章节内容列表
     */
    @POST("course/treelist")
    Observable<ChapterListResponse> treeList(@Body TreeListBean treeListBean);

    /**
     * 切题获取课程详情
     */

    @GET("course-ext/{id}")
    Observable<ChapterResInformationResponse> getChapterResInformation(@Path("id") String id);
    /**
     * 收藏
     */
    @POST("star/")
    Observable<EnshrineResponse> enshrine(@Body EnshrineBean enshrineBean);

    /**
     * bannerList
     */
    @POST("app-ad/list")
    Observable<BannerListResponse> bannerList(@Body XgKcListBean xgKcListBean);

    /**
     * 新增支付订单
     */
    @POST("order/")
    Observable<AddPayOrderResponse> addPayOrder(@Body AddPayOrderBean addPayOrderBean);
    /**
     * 查询订单详情
     */
    @GET("order/{id}")
    Observable<QueryOrderResponse> queryOrder(@Path("id") String id);

    /**
     * 获取购买课程的列表
     */
    @POST("goods/list")
    Observable<GoodsListResponse> goodsList(@Body GoodsListBean goodsListBean);

    /**
     * 获取我的课程列表
     */
    @POST("goods/me/list")
    Observable<GoodsListResponse> goodsMeList(@Body GoodsMeListBean goodsMeListBean);

    /**
     * 是否有该资源的笔记
     */
    @GET("userNote/resource/{id}")
    Observable<NoteToEditResponse> isUserNote(@Path("id") String id);

    /**
     * 根据id删除笔记
     */
    @DELETE("userNote/user/{id}")
    Observable<BaseResponse> deleteNote(@Path("id") String id);


    /**
     * 新增笔记
     */
    @POST("userNote/")
    Observable<BaseResponse> saveNote(@Body SaveNoteBean saveNoteBean);

    /**
     * 新增学习记录
     */
    @POST("history/")
    Observable<LearningTimeResponse> learningTime(@Body LearningTimeBean learningTimeBean);

    /**
     * 笔记列表
     */
    @POST("userNote/list")
    Observable<NoteListResponse> noteList(@Body NoteListBean noteListBean);

    /**
     * 修改笔记
     */
    @PUT("userNote/user/{id}")
    Observable<BaseResponse> upNote(@Path("id") String id, @Body UpNoteBean upNoteBean);

    /**
     * 描  述： share
     */
    @POST("share/")
    Observable<NoteListResponse> share(@Body ShareBean shareBean);

    /**
     * 收藏列表
     */
    @POST("star/list")
    Observable<ShareListResponse> scList(@Body NoteListBean noteListBean);

    /**
     * 删除收藏
     */
    @POST("star/batch")
    Observable<BaseResponse> deleteSc(@Body DeleteScBean deleteScBean);

    /**
     * 分享列表
     */
    @POST("share/list")
    Observable<ShareListResponse> shareList(@Body NoteListBean noteListBean);

    /**
     * 观看历史列表
     */
    @POST("history/me/list")
    Observable<ShareListResponse> gklsList(@Body NoteListBean noteListBean);



    /**
     * 切题获取课程列表
     */
    @POST("course/list")
    Observable<NodeListResponse> getNodeList(@Body NodeListBean nodeListBean);
    /**
     * 相关课程列表
     */
    @POST("app-ad/list")
    Observable<XgKcListResponse> syXgKcList(@Body XgKcListBean xgKcListBean);
    /**
     * 课程树
     */
    @POST("course/list")
    Observable<VideoCourseResponse> getCourseTree(@Body CourseTreeBean courseTreeBean);


    /**
     * 获取版本更新
     */
    @POST("app-v/check")
    Observable<VersionUpdataResponse> versionUpdata(@Body VersionUpdataBean versionUpdataBean);
    /**
     * 描  述：我的信息
     */
    @GET("user/me/")
    Observable<AccountInformationResponse> accountInformation();
    /**
     * 描  述：意见反馈
     */
    @POST("feedback/")
    Observable<BaseResponse> feedBack(@Body FeedBackBean feedBackBean);
    /**
     * 描  述：统计学习记录
     */
    @POST("user/use/history/stats")
    Observable<StatisticalLearningRecordResponse> statisticalLearningRecord(@Body StatisticalLearningBean statisticalLearningBean);


}
