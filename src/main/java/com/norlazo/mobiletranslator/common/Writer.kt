// The write screen's text store goes by this name in its users; it is HistoryRepository.
package com.norlazo.mobiletranslator.common

typealias Writer = HistoryRepository
