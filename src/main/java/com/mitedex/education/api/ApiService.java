/*
 * Declares the backend endpoints as a Retrofit interface whose implementation Api creates against
 * HOST. Each relative path is resolved against that base, except the @Url methods, which take a
 * full address. Most calls POST a prebuilt RequestBody and return an RxJava Observable of a
 * response wrapper (BaseEntity, BaseListEntity, BaseDataEntity or a specific entity); no request
 * is sent until a caller subscribes. GET endpoints pass their parameters as query strings;
 * schedule_creates sends the token that way instead of in a body. Multipart methods send files as
 * parts. downLoadFile is @Streaming, so the body is not buffered in memory and the caller must
 * read and close the ResponseBody.
 */
package com.mitedex.education.api;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.enties.AlterCategoryEntity;
import com.mitedex.education.enties.BabyEntity;
import com.mitedex.education.enties.BabyMessageEntity;
import com.mitedex.education.enties.BabySupervisionsEntity;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.BindInfoEntity;
import com.mitedex.education.enties.CategoryEntity;
import com.mitedex.education.enties.ConsultingCollectEntity;
import com.mitedex.education.enties.ConsultingEntity;
import com.mitedex.education.enties.EducationEntity;
import com.mitedex.education.enties.HomeNumberEntity;
import com.mitedex.education.enties.HomePlanChildEntity;
import com.mitedex.education.enties.LoginEntity;
import com.mitedex.education.enties.MessageEntity;
import com.mitedex.education.enties.MessageHomeEntity;
import com.mitedex.education.enties.MyPlanEntity;
import com.mitedex.education.enties.MyPlanMenuEntity;
import com.mitedex.education.enties.PlanDetailsEntity;
import com.mitedex.education.enties.QualityPlanEntity;
import com.mitedex.education.enties.RemindEntity;
import com.mitedex.education.enties.StudyEntity;
import com.mitedex.education.enties.TaskDatailsEntity;
import com.mitedex.education.enties.TaskFinishStatusEntity;
import com.mitedex.education.enties.TodayTaskEntity;
import com.mitedex.education.enties.UserEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    //----------------------登录注册---------------------------

    //    手机密码登录
    @POST("mobile_login")
    Observable<LoginEntity> mobile_login(@Body RequestBody body);

    //    发送验证码
    @POST("send_sms")
    Observable<BaseDataEntity> send_sms(@Body RequestBody body);

    //    短信登录
    @POST("sms_login")
    Observable<LoginEntity> sms_login(@Body RequestBody body);

    //    忘记密码
    @POST("user/forget_password")
    Observable<BaseDataEntity> forget_password(@Body RequestBody body);

    //    第三方登录
    @POST("third_login")
    Observable<LoginEntity> third_login(@Body RequestBody body);

    //    设置登录密码
    @POST("setting/change_password")
    Observable<BaseDataEntity> change_password(@Body RequestBody body);

    //    修改绑定手机号
    @POST("setting/bindmobile")
    Observable<BaseDataEntity> bind_mobile(@Body RequestBody body);

    /*
     * ***********************************************
     * 宝宝相关接口
     * ***********************************************
     */
    //    home_亲子关系接口
    @GET("baby/relations")
    Observable<BaseEntity<List<String>>> baby_relations();


    //    home_孩子列表接口
    @POST("baby/supervisions")
    Observable<BaseEntity<List<BabySupervisionsEntity>>> baby_supervisions(@Body RequestBody body);


    //    孩子的基本信息接口
    @POST("baby/info")
    Observable<BaseEntity<BabyEntity>> baby_info(@Body RequestBody body);

    //    扫码添加孩子
    @POST("baby/relevance")
    Observable<BaseDataEntity> baby_relevance(@Body RequestBody body);


    //    添加孩子页面接口
    @POST("baby/add")
    Observable<BaseDataEntity> baby_add(@Body RequestBody body);

    //    home_切换宝宝
    @POST("baby/switch")
    Observable<BaseDataEntity> baby_switch(@Body RequestBody body);

    //    通过扫码信息获取指定用户的信息
    @POST("baby/code_info")
    Observable<BaseEntity<BabyEntity>> baby_code_info(@Body RequestBody body);

    //    修改孩子信息
    @POST("baby/edit")
    Observable<BaseDataEntity> baby_edit(@Body RequestBody body);

    //    home_获取家长列表
    @POST("user/relevances")
    Observable<BaseEntity<List<BabyEntity>>> user_relevances(@Body RequestBody body);


    /*
     * ***********************************************
     * 绑定相关的接口
     * ***********************************************
     */

    //    以完整地址发起的POST请求，返回字符串
    @POST
    Observable<String> getAndroid(@Url String url);

    //    新绑定三方
    @POST("setting/bind/change")
    Observable<BaseDataEntity> bind_change(@Body RequestBody body);

    //  获取绑定信息
    @POST("setting/bind_info")
    Observable<BaseEntity<BindInfoEntity>> bind_info(@Body RequestBody body);

    /*
     * ***********************************************
     * 消息模块
     * ***********************************************
     */

    //    首页消息模块
    @POST("message/home")
    Observable<BaseEntity<MessageHomeEntity>> message_home(@Body RequestBody body);

    //    任务消息列表接口 我的消息
    @POST("message/tasks")
    Observable<BaseListEntity<MessageEntity>> message_tasks(@Body RequestBody body);

    //    系统消息列表接口 我的消息
    @POST("message/systems")
    Observable<BaseListEntity<MessageEntity>> message_systems(@Body RequestBody body);

    //    宝宝消息列表 我的消息
    @POST("message/babys")
    Observable<BabyMessageEntity> message_babys(@Body RequestBody body);

    /*
     * ***********************************************
     * 通知消息模块
     * ***********************************************
     */

    //    获取消息通知列表接口
    @GET("common/notications")
    Observable<BaseEntity<List<RemindEntity>>> common_notications();


    /*
     * ***********************************************
     * 我的日程模块
     * ***********************************************
     */

    //    我的日程_收藏的质量计划
    @POST("user/qualitys/collects")
    Observable<BaseListEntity<QualityPlanEntity>> qualitys_collects(@Body RequestBody body);

    //    我的日程_任务列表
    @POST("user/tasks")
    Observable<StudyEntity> user_tasks(@Body RequestBody body);

    //    日程_任务详情
    @POST("quality/task/detail")
    Observable<TaskDatailsEntity> quality_task_detail(@Body RequestBody body);

    //    任务_当日任务列表
    @POST("task/day")
    Observable<TodayTaskEntity> task_day(@Body RequestBody body);

    //    任务_发起任务
    @POST("task/add")
    Observable<BaseDataEntity> task_add(@Body RequestBody body);

    //    日程_取消任务
    @POST("task/cancel")
    Observable<BaseDataEntity> task_cancel(@Body RequestBody body);

    //    日程_完成任务
    @POST("task/finish")
    Observable<BaseDataEntity> task_finish(@Body RequestBody body);

    //    日程_删除任务
    @POST("task/delete")
    Observable<BaseDataEntity> task_delete(@Body RequestBody body);

    //    日程_编辑已经添加的任务
    @POST("task/edit")
    Observable<TodayTaskEntity> task_edit(@Body RequestBody body);

    //    日程_任务收藏
    @POST("user/collect")
    Observable<BaseDataEntity> user_collect(@Body RequestBody body);


    /**
     * 首页数据模块
     * */
    //    home_获取任务完成数量
    @POST("home/number")
    Observable<BaseEntity<HomeNumberEntity>> home_number(@Body RequestBody body);


    /***************搜索计划********************************/
    // 搜索日程判重
    @POST("schedule/judge_repet")
    Observable<BaseEntity<List<String>>> judge_repet(@Body RequestBody body);


    /**
     * 质量计划
     * 创建计划_首页_质量计划列表
     */
    @POST("quality/list")
    Observable<BaseListEntity<QualityPlanEntity>> quality_list(@Body RequestBody body);

    /**
     * 创建计划首页_质量计划详情
     */
    @POST("quality/detail")
    Observable<BaseEntity<PlanDetailsEntity>> quality_detail(@Body RequestBody body);


    /**
     * 日程
     */

    //创建计划_首页_个人计划列表
    @POST("schedule/list")
    Observable<BaseListEntity<HomePlanChildEntity>> schedule_list(@Body RequestBody body);

    //    创建计划_首页_添加计划
    @POST("schedule/add")
    Observable<BaseDataEntity> schedule_add(@Body RequestBody body);

    //    日程 完成计划
    @POST("schedule/finish")
    Observable<BaseDataEntity> schedule_finish(@Body RequestBody body);

    //    日程_编辑计划
    @POST("schedule/edit")
    Observable<BaseDataEntity> schedule_edit(@Body RequestBody body);

    //    日程_删除计划
    @POST("schedule/delete")
    Observable<BaseDataEntity> schedule_delete(@Body RequestBody body);
     //    创建计划详情
    @POST("schedule/detail")
    Observable<BaseEntity<PlanDetailsEntity>> schedule_detail(@Body RequestBody body);

    /**
     * 根据四级分类id 获取模版日程
     */
    @GET("schedule/creates")
    Observable<BaseEntity<List<HomePlanChildEntity>>> schedule_creates(@Query("category_id") int category_id, @Query("subject_id") int subject_id, @Query("token")String s);


    /**
     * 图片上传
     */
    @Multipart
    @POST("upload_img")
    Observable<BaseEntity<List<String>>> upload_img(@Part MultipartBody.Part... file);

    /**
     * 任务每日备忘的完成状态
     */
    @POST("task/finish_status")
    Observable<BaseEntity<List<TaskFinishStatusEntity>>> task_finish_status(@Body RequestBody body);

    /**
     * 添加四级分类
     */
    @POST("user/add")
    Observable<BaseDataEntity> user_add(@Body RequestBody body);

    /**
     * 添加分类
     */
    @POST("user/category/add")
    Observable<AlterCategoryEntity>user_category_add(@Body RequestBody body);

    //    home_获取四级科目
    @POST("user/subjects")
    Observable<CategoryEntity> user_subjects(@Body RequestBody body);

    //    home_获取我的计划
    @POST("user/schedules")
    Observable<MyPlanEntity> user_schedules(@Body RequestBody body);


    /**
     * 自定义科目四级分类
     */
    @POST("user/subject/add")
    Observable<AlterCategoryEntity> user_subjects_add(@Body RequestBody body);

    /**
     * 编辑自定义科目四级分类
     */
    @POST("user/category/edit")
    Observable<BaseDataEntity> user_subjects_edit(@Body RequestBody body);

    /**
     * 首页我的日程
     */
    @POST("user/subject_list")
    Observable<MyPlanMenuEntity> user_subject_list(@Body RequestBody body);

    /**
     * 首页我的日程-五级任务分类
     */
    @POST("user/category_list")
    Observable<MyPlanMenuEntity> user_category_list(@Body RequestBody body);

    /**
     * 四级分类删除
     */
    @POST("user/subject/delete")
    Observable<BaseDataEntity> user_subject_delete(@Body RequestBody body);

    /**
     * 用户反馈
     */
    @POST("user/feedback")
    Observable<BaseDataEntity> user_feedback(@Body RequestBody body);

    /***
     * 咨询收藏列表
     */
    @POST("user/new/collects")
    Observable<BaseListEntity<ConsultingCollectEntity>> new_collects(@Body RequestBody body);

    // 家教咨询
    @POST("news/list")
    Observable<BaseListEntity<ConsultingEntity>> news_list(@Body RequestBody body);

    // 修改资料
    @POST("user/edit")
    Observable<BaseDataEntity> user_edit(@Body RequestBody body);

    // 获取用户资料
    @POST("user/info")
    Observable<BaseEntity<UserEntity>> user_info(@Body RequestBody body);

    /***************************学识等级模块****************************/
    // 学识等级弹框
    @GET("common/educations")
    Observable<BaseEntity<List<EducationEntity>>> common_educations(@Query("set_id") int set_id);


    // download 文件下载
    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String fileUrl);


    /**
     * 上传单张照片
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part file);


    /**************************七牛***********************************/
    // 获取七牛token
    @GET("common/qiniu_token")
    Observable<BaseEntity<String>> qiniu_token();
}
