/*
 * Accepts finished AndroidStatistic records through track, one per call.
 */
package com.norlazo.mobiletranslator.statistics;

import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic;

public interface StatisticsSink {
  void track(AndroidStatistic statistic);
}
