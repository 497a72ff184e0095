/*
 * Base ViewModel that gets its repository from the subclass.
 */
package com.dalsadex.okwinservice.base;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

/**
 ViewModel基类
 */

public abstract class BaseViewModel<R extends BaseRepository> extends ViewModel implements LifecycleObserver {

   protected R mRepository;

   public BaseViewModel() {
      // getRepository runs inside the superclass constructor, before subclass fields are
      // initialized.
      mRepository = getRepository();
   }

   protected abstract R getRepository();
   

}
