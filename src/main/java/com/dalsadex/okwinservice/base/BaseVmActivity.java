/*
 * Base activity that ties each screen to a ViewModel and to app-wide EventBus events. onCreate
 * fixes the display density, registers with EventBus, creates the ViewModel from the subclass's
 * generic type argument and adds it as a lifecycle observer. It then runs layout, ButterKnife
 * binding, initData and startObserve in that order. EventBus events either send the user to the
 * login screen or show and dismiss a switch dialog. Activity starts go through a check that drops
 * a repeat launch of the same target within 500 ms.
 */
package com.dalsadex.okwinservice.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.dalsadex.okwinservice.callback.AdapterItemDoubleClickListener;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.eventbus.EventBusDialog;
import com.dalsadex.okwinservice.ui.login.LoginActivity;
import com.dalsadex.okwinservice.utils.ActivityManager;
import com.dalsadex.okwinservice.utils.DispUtility;
import com.dalsadex.okwinservice.utils.PreferenceUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 Activity基类
 */
public abstract class BaseVmActivity<VM extends BaseViewModel> extends AppCompatActivity {

   public VM mViewModel;

   private String mStartActivityTag = "";
   private Long mStartActivityTime = 0L;
   private DialogManager dialogManager;

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
      DispUtility.disabledDisplayDpiChange(getResources());
      // The isRegistered check avoids the error EventBus raises when the same subscriber registers
      // twice.
      if (!EventBus.getDefault().isRegistered(this))
      {
         EventBus.getDefault().register(this);

      }

      dialogManager = new DialogManager(this);
      createViewModel();
      getLifecycle().addObserver(mViewModel);
      initActivity();
   }

   //跳转登录界面
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void intentLogin(BaseEvent event) {
      // Handles any posted BaseEvent; EventBus also delivers subclasses by default. It removes the
      // saved token and restarts the task with LoginActivity, clearing every activity in it.
      Intent intent = new Intent(this, LoginActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
      PreferenceUtil.remove("token");
      startActivity(intent);
   }


   private void createViewModel() {
      if (mViewModel == null) {
         Class modelClass;
         Type type = getClass().getGenericSuperclass();
         // Only a direct subclass such as Foo extends BaseVmActivity<FooViewModel> yields a Class
         // here. The ViewModel is scoped to this activity and survives configuration changes.
         if (type instanceof ParameterizedType) {
            modelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0];
         } else {
            //这种情况（泛型擦除），基类ViewModel的泛型意义就不大了
            modelClass = BaseViewModel.class;
         }
         mViewModel = (VM) ViewModelProviders.of(this).get(modelClass);
      }
         

   }

   //弹窗
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void showSwitchDialog(EventBusDialog event) {
      // Shows the dialog only when none exists. The first button logs out to LoginActivity. The
      // second dismisses the dialog, posts a hide event so other registered activities dismiss
      // theirs, and finishes this activity.
      if (event.isShow) {
         if (dialogManager.getSwitchDialog() == null) {
            dialogManager.showSwitchDialog(new AdapterItemDoubleClickListener<String>() {
               @Override
               public void oneClickListener(String s, int position) {
                  Intent intent = new Intent(BaseVmActivity.this, LoginActivity.class);
                  PreferenceUtil.remove("token");
                  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                  startActivity(intent);

               }

               @Override
               public void twoClickListener(String s, int position) {

                  dialogManager.getSwitchDialog().dismiss();
                  EventBus.getDefault().post(new EventBusDialog(false));
                  finish();
               }
            });
         }
      } else {
         if (dialogManager.getSwitchDialog() != null) {
            dialogManager.getSwitchDialog().dismiss();
         }
      }
   }

   /**
    1.初始化Activity
    */
   private void initActivity() {
      ActivityManager.getAppManager().addActivity(this);
      initLayout();
      // Binding must follow setContentView so ButterKnife can find the inflated views. initData
      // then runs with the views bound and before startObserve.
      ButterKnife.bind(this);
      initData();
      startObserve();
   }

   /**
    1.初始化Layout
    */
   private void initLayout() {

      if (getLayoutId() > 0) {

         setContentView(getLayoutId());
         initSoftKeyboard();
      }
   }

   @Override
   public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {

      // startActivity calls end up in this method, so the duplicate-launch check covers them too;
      // a blocked start is dropped silently.
      if (startActivitySelfCheck(intent)) {
         hideSoftKeyboard();

         super.startActivityForResult(intent, requestCode, options);
      }
   }

   @Override
   public void finish() {
      super.finish();
      hideSoftKeyboard();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
      getLifecycle().removeObserver(mViewModel);
   }

   private Class<VM> getVMClass() {

      ParameterizedType pt = (ParameterizedType) this.getClass().getGenericSuperclass();
      if (pt != null) {
         Log.e("TAG", "------------------1");
         return (Class<VM>) pt.getActualTypeArguments()[0];
      }
      return null;
   }

   /**
    1. 初始化layout，获取layoutId
    */
   protected abstract int getLayoutId();

   /**
    1.初始化数据
    */
   protected abstract void initData();

   /**
    1.观察数据变化
    */
   protected void startObserve() {

   }

   protected void initSoftKeyboard() {
      getContentView().setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            hideSoftKeyboard();
         }
      });
   }

   private ViewGroup getContentView() {
      return ((ViewGroup) findViewById(android.R.id.content));
   }


   private void hideSoftKeyboard() {
      View view = getCurrentFocus();
      if (view != null) {
         ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0); // 强制隐藏键盘
      }
   }

   // 500ms 内重复启动同一界面时拦截
   protected Boolean startActivitySelfCheck(Intent intent) {

      // The key is the component class name, or else the action; an intent with neither always
      // passes and leaves the stored key unchanged. The time is updated even when a start is
      // blocked. For example, with starts of the same class at 1000, 1300 and 1700 ms, the second
      // is blocked since 1000 >= 800, and the third is blocked too since 1300 >= 1200.
      Boolean result = true;
      String className = "";
      if (intent.getComponent() != null) {
         className = intent.getComponent().getClassName();
      } else if (intent.getAction() != null) {
         className = intent.getAction();
      } else {
         return result;
      }

      if (className.equals(mStartActivityTag) && mStartActivityTime >= SystemClock.uptimeMillis() - 500) {
         result = false;
      }
      mStartActivityTag = className;
      mStartActivityTime = SystemClock.uptimeMillis();
      return result;
   }


}
