/*
 * Sends a new study plan to the server: every argument, plus the stored login token, goes into a
 * map that Gson turns into a JSON request body. The request goes through the base model's
 * subscribe, which reports the response to the caller's listener. The reminder is sent either as a
 * preset id or as a custom time, never both.
 */
package com.mitedex.education.main.tab2.plan.newPlan;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseModel;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.utils.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewPlanModel<T> extends BaseModel {

   /**
    * 新建学习计划，参数以 JSON 提交。
    * notification_id 为 -1 时只在 notification_time 非空时提交自定义提醒时间。
    */
   public void schedule_add(Context context,int category_id, int subject_id, int plan_tag, String name, int supervision_id, int total_task, int days_task, String task_start_time, String task_end_time, List<String> schedule_days, int notification_id, String notification_time, ObservableTransformer<T,T> observableTransformer, ObserverResponseListener observerResponseListener) {

      // Values keep their Java types, so Gson writes the numbers as JSON numbers and schedule_days
      // as a JSON array of strings.
      Map<String,Object> map = new HashMap<>();
      map.put("token", PreferencesManager.getInstance().getToken());
      map.put("category_id", category_id);
      map.put( "subject_id", subject_id);
      map.put( "plan_tag", plan_tag);
      map.put( "name", name);
      map.put( "supervision_id", supervision_id);
      map.put( "total_task", total_task);
      map.put( "days_task", days_task );
      map.put( "task_start_time",task_start_time);
      map.put( "task_end_time", task_end_time);
      map.put( "schedule_days", schedule_days);

      // For example, id 3 sends only notification_id even if a time is given; id -1 with a
      // non-empty time sends only notification_time; id -1 with a null or empty time sends neither
      // key.
      if(notification_id != -1){
         map.put( "notification_id", notification_id);
      }else{
         if(!TextUtils.isEmpty(notification_time)){
            map.put( "notification_time", notification_time);
         }
      }

      // The JSON content type with UTF-8 tells the server how to decode the body, which matters
      // for non-ASCII plan names.
      RequestBody body = RequestBody.create(
              MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

      subscribe(context,Api.getApiService().schedule_add(body), observerResponseListener, observableTransformer, true, true,"新建计划");
   }
}
