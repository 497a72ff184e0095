/*
 * Base fragment that inflates its layout once and binds it with ButterKnife. It creates a
 * fragment-scoped ViewModel from the generic type argument and runs initData and startObserve on
 * the first resume only.
 */
package com.dalsadex.okwinservice.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalsadex.okwinservice.utils.DispUtility;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 Fragment基类
 */
public abstract class BaseVmFragment<VM extends BaseViewModel> extends Fragment {

   private View mRootView = null;

   private Unbinder unbinder;

   private Boolean isFirst = true;

   public VM mViewModel;



   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

      //避免重复调用，如果已经有了就不再执行下面的代码

      if (mRootView == null) {

         // The root view is kept when the view is recreated, so a later onCreateView returns the
         // same view and rebinds it.
         if (getLayoutId() > 0) {
            mRootView = inflater.inflate(getLayoutId(), null);
         }
      }

      unbinder = ButterKnife.bind(this, mRootView);

      createViewModel();


      return mRootView;
   }

   @Override
   public void onResume() {
      super.onResume();
      DispUtility.disabledDisplayDpiChange(getResources());
      // While onResume runs, the fragment lifecycle still reports STARTED, because ON_RESUME is
      // dispatched afterward. isFirst limits the setup to once per fragment instance.
      if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED)
      {


         if (isFirst)
         {
            isFirst = false;
            initData();
            startObserve();
         }
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
      // Releases the binding made by the latest onCreateView.
      unbinder.unbind();
   }


   private void createViewModel() {

         if (mViewModel == null) {
            Class modelClass;
            Type type = getClass().getGenericSuperclass();
            // As in BaseVmActivity, only a direct parameterized subclass yields the ViewModel
            // class. Unlike there, the ViewModel is not added as a lifecycle observer.
            if (type instanceof ParameterizedType) {
               modelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {

               modelClass = BaseViewModel.class;
            }
            mViewModel = (VM) ViewModelProviders.of(this).get(modelClass);


      }
   }

   /**
    1.初始化layout，获取layoutId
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
}
