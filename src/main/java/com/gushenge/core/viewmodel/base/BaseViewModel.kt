package com.gushenge.core.viewmodel.base

/** A screen's view model. */
open class BaseViewModel
