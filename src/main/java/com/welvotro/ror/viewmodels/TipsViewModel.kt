/*
 * Holds the tip lists for the tips screens and records which tips were viewed. Saving a tip
 * inserts it through TipDao and then reruns BuildViewedTipsList on ioDispatcher, which
 * construction also runs once. The last shown tip index goes to shared preferences on its own
 * path.
 */
package com.welvotro.ror.viewmodels

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodels.coroutines.BuildViewedTipsList
import app.database.Tip
import app.database.TipDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.network.repositories.TipsRepository
import tips.TipItem

class TipsViewModel(
    val context: Context,
    val tipsRepository: TipsRepository,
    val tipDao: TipDao,
    val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    @JvmField
    var tipsAll: ArrayList<TipItem> = arrayListOf()
    @JvmField @JvmSuppressWildcards
    var visibleTips: List<TipItem> = ArrayList()
    @JvmField
    var greatTips: ArrayList<Tip> = ArrayList()
    @JvmField
    var bookTips: ArrayList<Tip> = ArrayList()
    @JvmField
    var noTimeTips: ArrayList<Tip> = ArrayList()
    @JvmField
    var notInterestedTips: ArrayList<Tip> = ArrayList()
    @JvmField
    var badMoodTips: ArrayList<Tip> = ArrayList()
    @JvmField
    var suggestedTips: ArrayList<TipItem> = ArrayList()
    val tipLiveData = tipsRepository.tips
    @JvmField
    var currentTipId = 1

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * this call doesn't block on storage.
     */
    fun saveLastTip(lastTip: Int) {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putInt("lastTip", lastTip)
        editor.apply()
    }

    init {
        viewModelScope.launch(ioDispatcher) { BuildViewedTipsList() }
    }

    fun saveTipsEntry(tip: Tip) {
        viewModelScope.launch {
            // The rebuild is launched only after insert returns, so it runs with the new row
            // stored. The insert itself runs on viewModelScope's main dispatcher, and both
            // coroutines are cancelled when the ViewModel is cleared.
            tipDao.insert(tip)
            viewModelScope.launch(ioDispatcher) { BuildViewedTipsList() }
        }
    }
}
