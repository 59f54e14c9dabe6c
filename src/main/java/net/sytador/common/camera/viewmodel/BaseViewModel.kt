package net.sytador.common.camera.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the picker's progress state and its running loads, which end with the screen.
 */
class BaseViewModel : ViewModel() {
    val progress = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()

    fun showProgress() {
        progress.postValue(true)
    }

    fun hideProgress() {
        progress.postValue(false)
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
