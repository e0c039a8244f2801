/*
 * Orders SignatureModel items by signingDateTime, parsed in the server date format, newest first:
 * d1 comes from o2, so a later o2 returns positive and puts o2 first.
 */
package ch.klara.epost_dev.activities

import com.valrelin.data.model.SignatureModel
import java.util.Comparator
import app.security.DateUtils

class LetterEditActivitySignatureDateComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val d1 = DateUtils.parseDate("${(o2 as SignatureModel).signingDateTime}", DateUtils.serverDateFormat())
            val d2 = DateUtils.parseDate("${(o1 as SignatureModel).signingDateTime}", DateUtils.serverDateFormat())
            return compareValues(d1, d2)
        }
    }
