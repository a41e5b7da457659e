/*
 * Marks each calendar cell whose date appears in a returned list of date strings as having
 * courses, then refreshes the grid; activity must be set before data arrives.
 */
package com.syvatro.live.control.tab.learn.activity

import com.synolor.common.network.bean.response.gf.ApiGfGsonBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class HasCourseDateObserver : Observer<ApiGfGsonBean<List<String>>> {
    lateinit var activity: CurriculumScheduleActivity 
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: ApiGfGsonBean<List<String>>) {
        if (t.code == 200) {
            val strs = t.data
            if (strs != null && !strs.isEmpty()) {
                for (date in activity.calendarDays) {
                    // Only ever sets the flag to true, so earlier marks are never cleared here;
                    // the grid refreshes only when the list is non-empty.
                    if (!strs.isEmpty() && strs.contains(date.date)) {
                        date.setHasCourse(true)
                    }
                }
                activity.calendarAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
