/*
 * Holds the fixed invite tiers and picks the one that an invite count reaches.
 */
package eu.kanade.tachiyomi.ui.setting.share

object ShareSpecificationUtils {

    /**
     * Kept in ascending needInvited order, which findNearestRule relies on: with a count of 4 the
     * last tier it matches is the 3-invite one.
     */
    private val rules = listOf(
        Rule(needInvited = 1, freeAdDays = 3, premiumSourceDays = 0),
        Rule(needInvited = 3, freeAdDays = 7, premiumSourceDays = 3),
        Rule(needInvited = 5, freeAdDays = 30, premiumSourceDays = 7),
        Rule(needInvited = 10, freeAdDays = -1, premiumSourceDays = 30),
        Rule(needInvited = 20, freeAdDays = -1, premiumSourceDays = -1),
    )

    fun getShareSpecifications(): List<Rule> = rules

    /**
     * The highest tier that count reaches, or null below the first.
     */
    fun findNearestRule(count: Int): Rule? = rules.lastOrNull { count >= it.needInvited }
}
