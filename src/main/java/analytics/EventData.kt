// The additional data a statistic carries, as the converters pair it with an event id.
package analytics

import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.squareup.wire.OneOf

typealias EventData = OneOf<AndroidStatistic.Additional_data<*>, *>
