/*
 * Base activity that sets its layout, then builds its view model and view binding by reflection
 * from the subclass's type arguments, and only then calls initView.
 */
package com.gushenge.core.base.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.gushenge.core.viewmodel.base.BaseViewModel
import java.lang.reflect.ParameterizedType

/** A screen with a layout, its binding DB (from DB's static bind(View)) and its view model VM. */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : Any>(private val layoutId: Int) : Activity() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    abstract fun initView(savedInstanceState: Bundle?)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // Needs a concrete class that directly extends this with concrete types, such as
        // FooActivity : BaseVmDbActivity<FooVm, FooBinding>; otherwise the cast fails.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        // VM needs an accessible no-argument constructor.
        mViewModel = (types[0] as Class<*>).getDeclaredConstructor().newInstance() as VM
        // bind receives the layout's root view, which is the first child of the content frame.
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        mDatabind = (types[1] as Class<*>).getMethod("bind", View::class.java).invoke(null, root) as DB
        initView(savedInstanceState)
    }
}
