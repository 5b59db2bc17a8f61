/*
 * Keeps the user's award history and progress counters for the awards screen. At creation, if the
 * awards database file exists, it loads every award into a list sorted by start date, newest
 * first, and then clears isLoading. computeSummerAwards reads this week's entries and calls
 * recordAward once for each complete watch, read and play set. recordAward counts on from the
 * first matching award in the in-memory list and hands the record to saveAwardEntry, which inserts
 * it on the IO dispatcher. loadProgress separately restores counters from shared preferences and
 * zeroes the weekly and monthly counters when the last entry date falls in an earlier week or
 * month.
 */
package com.welvotro.ror.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvotro.ror.data.enums.JournalEntryType
import database.AwardEntry
import app.database.JournalEntryDao
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.Award
import app.network.repositories.AwardsRepository
import app.tracker.AwardType

/**
 * defaultDispatcher hosts the save coroutine and ioDispatcher runs the database insert, so
 * recordAward never blocks its caller on the insert.
 */
class AwardsViewModel(
    private val context: Context,
    private val awardsRepository: AwardsRepository,
    private val journalEntryDao: JournalEntryDao,
    private val defaultDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Starts true and is set false only by buildAwardsList; if the database file is missing at
     * init, nothing clears it.
     */
    val isLoading = MutableLiveData<Boolean>(true)
    /**
     * Held in descending dateStarted order, so index 0 of any per-type filter is the
     * latest-started award of that type; recordAward relies on this and inserts new awards at
     * index 0.
     */
    var awards = mutableListOf<Award>()
    /**
     * Kept until loadProgress reads a stored date; loadProgress compares it with now to decide
     * whether the week and month counters reset.
     */
    var lastEntryDate = Date("1/1/2000")

    // AWARDS PROGRESS TRACKING VARIABLES
    // INITIALIZE PROGRESS TRACKING VARIABLES
    var entryCount = 0
    var entryCountProgress = 0
    var readWeekProgress = 0
    var readMonthProgress = 0
    var screenTimeWeekProgress = 0
    var screenTimeMonthProgress = 0

    // AWARD TRACKING VARIABLES
    @JvmField
    var readerBeeEarned = false
    @JvmField
    var queenBeeEarned = false
    @JvmField
    var readMonthEarned = false
    @JvmField
    var screenBeeEarned = false
    @JvmField
    var workerBeeEarned = false
    @JvmField
    var screenTimeMonthEarned = false
    @JvmField
    var essentialsAwardGiven = false

    val isSaving = MutableLiveData<Boolean>(false)

    init {
        if (context.getDatabasePath("awardsdatabase").exists()) {
            buildAwardsList()
        }
    }

    fun buildAwardsList() {
        viewModelScope.launch {
            awards = awardsRepository.getAllAwardsAsObjects().toMutableList()
            // Lists of 0 or 1 need no sort, and the comparator takes j before i to give descending
            // order.
            if (awards.size > 1) {
                awards.sortWith { i, j ->
                    compareValues(j.dateStarted, i.dateStarted)
                }
            }
            // This coroutine runs on the main thread under viewModelScope, so value is set
            // directly rather than posted.
            isLoading.value = false
        }
    }

    /*
    * Records a summer award for each set of summer watch, read and play entries
    * and marks the entries of each set as awarded
     */
    suspend fun computeSummerAwards() {
        val weekOfYear = Calendar.getInstance()
        weekOfYear.firstDayOfWeek = Calendar.MONDAY
        // Moves to Monday of the current week, at midnight.
        weekOfYear.set(Calendar.DAY_OF_WEEK, weekOfYear.firstDayOfWeek)
        weekOfYear.set(Calendar.HOUR_OF_DAY, 0)
        weekOfYear.set(Calendar.MINUTE, 0)
        weekOfYear.set(Calendar.SECOND, 0)
        weekOfYear.set(Calendar.MILLISECOND, 0)
        val startOfWeek = weekOfYear.time

        val allEntries = journalEntryDao.getEntriesSince(startOfWeek, false)

        val watchEntries = allEntries.filter {
            (it.types?.contains(JournalEntryType.SUMMER_WATCH_TOGETHER) ?: false)
        }
        val readEntries = allEntries.filter {
            (it.types?.contains(JournalEntryType.SUMMER_READ_TOGETHER) ?: false)
        }
        val playEntries = allEntries.filter {
            (it.types?.contains(JournalEntryType.SUMMER_PLAY_TOGETHER) ?: false)
        }

        // Number of complete sets, for example 3 watch, 2 read and 5 play entries give 2, so two
        // awards.
        var minimum = Collections.min(listOf(watchEntries.size, readEntries.size, playEntries.size))
    
        // One award per complete set of watch, read and play entries
        while (minimum > 0) {
            // Indices run down from minimum-1 to 0 in each list, so with minimum 2 the entries at
            // index 1 and then index 0 are awarded, and entries past the minimum stay unmarked.
            val watchRemoved = watchEntries[minimum - 1]
            val readRemoved = readEntries[minimum - 1]
            val playRemoved = playEntries[minimum - 1]

            recordAward(AwardType.SUMMER_SUCCESS)

            journalEntryDao.updateAwardEarned(watchRemoved.dateCreated, true)
            journalEntryDao.updateAwardEarned(readRemoved.dateCreated, true)
            journalEntryDao.updateAwardEarned(playRemoved.dateCreated, true)

            minimum -= 1
        }
    }

    // Saves the award, counting on from an earlier award of the same type if there is one
    fun recordAward(awardType: AwardType) {
        var earlierAwards: ArrayList<Award>
        // The filter keeps the list's order, so element 0 is the latest-started award of this
        // type; === matches only the same AwardType instance.
        earlierAwards = awards.filter() { award -> award.type === awardType }.toMutableList() as ArrayList<Award>

        if (earlierAwards.isEmpty()) {
            // this is user's first time getting this award
            val currentDateTimeString = SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss",
                Locale.getDefault()
            ).format(Date())
            // Both strings format the current time, so a first award starts and is last earned on
            // the same second unless the clock ticks between the two calls.
            val currentDateTimeStringEdit = SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss",
                Locale.getDefault()
            ).format(Date())

            saveAwardEntry(awardType, 1, currentDateTimeString, currentDateTimeStringEdit)
            // The loaded list holds the saved award too, so the next one of this type counts on from it.
            awards.add(0, Award().also { it.type = awardType; it.count = 1; it.dateLastEarned = Date(); it.dateStarted = it.dateLastEarned })
        } else {
            // this user has already gotten this award
            val entryCountVal = earlierAwards[0].count + 1
            // The new period starts where the previous one was last earned, for example count 3
            // becomes count 4 running from that earlier date until now.
            val dateStarted = earlierAwards[0].dateLastEarned

            // Typecast datestarted to string
            val dateStartedString =
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(dateStarted)
            val endDateString = SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss",
                Locale.getDefault()
            ).format(Date())

            saveAwardEntry(awardType, entryCountVal, dateStartedString, endDateString)
            // The in-memory award is updated in place so the next recordAward of this type in the
            // same session, such as the next loop pass in computeSummerAwards, counts on from 4
            // rather than repeating 4.
            earlierAwards[0].also { it.count = entryCountVal; it.dateStarted = dateStarted; it.dateLastEarned = Date() }
        }
    }

    // Loads award progress tracking data from shared prefs
    fun loadProgress(context: Context) {
        // Each counter is overwritten only when its key exists, so an absent key keeps the field's
        // current value instead of resetting it to 0.
        val sharedPref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

        // Load persistent entry count data
        if (sharedPref.contains("journalEntryCount")) {
            entryCount = sharedPref.getInt("journalEntryCount", 0)
        }
        if (sharedPref.contains("journalEntryCountProgress")) {
            entryCountProgress = sharedPref.getInt("journalEntryCountProgress", 0)
        }
        if (sharedPref.contains("journalEntryReadWeekProgress")) {
            readWeekProgress = sharedPref.getInt("journalEntryReadWeekProgress", 0)
        }
        if (sharedPref.contains("journalEntryReadMonthProgress")) {
            readMonthProgress = sharedPref.getInt("journalEntryReadMonthProgress", 0)
        }
        if (sharedPref.contains("journalEntryLimitScreenTimeWeekProgress")) {
            screenTimeWeekProgress = sharedPref.getInt("journalEntryLimitScreenTimeWeekProgress", 0)
        }
        if (sharedPref.contains("journalEntryLimitScreenTimeMonthProgress"))
            screenTimeMonthProgress =
                sharedPref.getInt("journalEntryLimitScreenTimeMonthProgress", 0)

        // get last entry datetime
        if (sharedPref.contains("lastJournalEntryDate")) {
            val lastEntryDateString = sharedPref.getString("lastJournalEntryDate", null)!!
            val df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            var date: Date? = null
            try {
                date = df.parse(lastEntryDateString)
            } catch (ignored: ParseException) {
            }
            // An unparsable stored string leaves lastEntryDate unchanged.
            if (date != null) {
                lastEntryDate = date
            }
        } else {
            // With no stored date, the current time is formatted and parsed back, dropping
            // milliseconds, so the checks below see the same week and month and reset nothing.
            val currentDateTimeString = SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss",
                Locale.getDefault()
            ).format(Date())
            val df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            var date: Date? = null
            try {
                date = df.parse(currentDateTimeString)
            } catch (ignored: ParseException) {
            }
            if (date != null) {
                lastEntryDate = date
            }
        }

        // Reset boundary data for this week and month
        val thisMonth = Calendar.getInstance()
        thisMonth.setFirstDayOfWeek(Calendar.MONDAY)
        val previousMonth = Calendar.getInstance()
        previousMonth.setFirstDayOfWeek(Calendar.MONDAY)
        // previousMonth holds the last entry date and thisMonth holds now, both with Monday as the
        // first day of the week.
        previousMonth.time = lastEntryDate

        // The year is compared too, so March of last year still counts as a different month.
        if (previousMonth[Calendar.YEAR] != thisMonth[Calendar.YEAR] || previousMonth[Calendar.MONTH] != thisMonth[Calendar.MONTH]) {
            readMonthProgress = 0
            screenTimeMonthProgress = 0
        }

        // weekYear is used instead of YEAR because week 1 can begin in late December, and dates in
        // that week must still match each other.
        if (previousMonth.weekYear != thisMonth.weekYear || previousMonth[Calendar.WEEK_OF_YEAR] != thisMonth[Calendar.WEEK_OF_YEAR]) {
            readWeekProgress = 0
            screenTimeWeekProgress = 0
        }
    }


    /**
     * Expects dates in yyyy/MM/dd HH:mm:ss, as recordAward produces them, and returns at once;
     * completion is visible only through isSaving.
     */
    fun saveAwardEntry(
        awardType: AwardType,
        count: Int,
        dateStarted: String,
        dateLastEarned: String
    ) {
        viewModelScope.launch(defaultDispatcher) {
            // isSaving is false while the post runs and becomes true only after the insert returns;
            // if the insert throws, it stays false.
            isSaving.postValue(false)
            withContext(ioDispatcher) {
                val award = AwardEntry(awardType, count, dateStarted, dateLastEarned)
                awardsRepository.awardDao.insert(award)
                withContext(defaultDispatcher) {
                    isSaving.postValue(true)
                }
            }
        }
    }
}
