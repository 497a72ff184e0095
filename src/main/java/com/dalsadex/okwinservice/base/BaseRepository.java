/*
 * Starts RxJava requests and returns the subscriber that receives their result. Each method picks
 * the subscriber type that matches the response wrapper (BaseResult, BaseResultList, ReceiptBean,
 * FinanceBean or LoginBean). The upstream work runs on the io scheduler and results are delivered
 * on the Android main thread. Subscription happens at once, so the request is already under way
 * when the subscriber is returned.
 */
package com.dalsadex.okwinservice.base;

import com.dalsadex.okwinservice.bean.FinanceBean;
import com.dalsadex.okwinservice.bean.LoginBean;
import com.dalsadex.okwinservice.bean.ReceiptBean;
import com.dalsadex.okwinservice.net.BaseHttpSubscriber;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.net.FinanceHttpSubscriber;
import com.dalsadex.okwinservice.net.ListHttpSubscriber;
import com.dalsadex.okwinservice.net.LoginHttpSubscriber;
import com.dalsadex.okwinservice.net.ReceiptHttpSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 Repository基类
 */
public class BaseRepository {
   
   /**
    * A new subscriber is created per call. When called from the main thread, no result reaches it
    * before this method returns, because main-thread delivery is posted to the looper.
    */
   public <T> BaseHttpSubscriber<T> request(Flowable<BaseResult<T>> flowable) {
      
      BaseHttpSubscriber<T> subscriber = new BaseHttpSubscriber<>();
      flowable.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(subscriber);
      return subscriber;
   }
   public <T> ListHttpSubscriber<T> requestList(Flowable<BaseResultList<T>> flowable) {
      
      ListHttpSubscriber<T> subscriber = new ListHttpSubscriber<>();
      flowable.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(subscriber);
      return subscriber;
   }
   
   /**
    * Same pattern for single-object responses that are not wrapped in BaseResult.
    */
   public ReceiptHttpSubscriber requestResult(Flowable<ReceiptBean> flowable){
      ReceiptHttpSubscriber subscriber = new ReceiptHttpSubscriber();

      flowable.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(subscriber);
      return subscriber;
   }
   
   public FinanceHttpSubscriber requestFianance(Flowable<FinanceBean> flowable){
      FinanceHttpSubscriber subscriber = new FinanceHttpSubscriber();
      flowable.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(subscriber);
      return subscriber;
   }
   
   public LoginHttpSubscriber requestLogin(Flowable<LoginBean> flowable){
      LoginHttpSubscriber subscriber = new LoginHttpSubscriber();
      flowable.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(subscriber);
      return subscriber;
   }
}
