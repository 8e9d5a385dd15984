/*
 * Holds application settings as one kotlinx-serializable value object. Every field has a default,
 * so decoding fills in any keys missing from the payload, and an empty object yields the defaults
 * shown here.
 */
package eu.kanade.tachiyomi.data.verification

import eu.kanade.tachiyomi.util.serializer.CommaListSerializer
import eu.kanade.tachiyomi.util.serializer.IntRangeSerializer
import kotlinx.serialization.Serializable

/**
 * Three fields bypass the built-in serializers: premiumSources uses CommaListSerializer, while
 * rewardShowRange and expressShowRange use IntRangeSerializer. Both default ranges are inclusive
 * IntRanges, so 20..30 spans eleven values and 8..15 spans eight.
 */
@Serializable
data class ApplicationInfo(
    // 公告
    val announcement: String = "软件进入离线模式，请先检查一下网络，如何解决：新用户：开关飞行，用流量进入软件\n" +
        "老用户：开关飞行，用流量进入软件，如果还是离线点开推荐查看是否有推荐图源，如果有正常看就行。\n" +
        "官网：app-site.example",

    // 购买链接
    val purchaseUrl: String? = null,
    // 入门页面链接
    val gettingStartUrl: String? = null,
    // 下载链接
    val downloadUrl: String? = null,

    // 其他图源提醒
    val premiumSourcesHint: String = "",
    // 高级图源列表
    @Serializable(with = CommaListSerializer::class)
    val premiumSources: List<String> = emptyList(),

    // 禁用广告
    val disableAds: Boolean = false,

    // 是否使用官方横幅规则
    val useOfficialBannerRule: Boolean = false,

    // 插件的版本
    val extensionVersion: String? = null,

    // 插件下载链接
    val extensionUrl4: String? = null,

    // 显示奖励广告的次数
    val rewardShowCount: Int = 3,

    // 奖励广告显示时间范围
    @Serializable(with = IntRangeSerializer::class)
    val rewardShowRange: IntRange = 20..30,

    // 奖励广告的提示
    val rewardAdHint: String = "为了更好的让软件生存，接下来会播放一段广告。请大家支持。",

    // 启用强制观看
    val enableForcedWatching: Boolean = false,

    // 上次广告没有看完时的提示
    val watchingNotCompletedHint: String = "由于您上次没有观看完广告，所以本次将会继续播放，请观看完哦！软件生存不易 感谢理解！",

    // 广告显示时间范围
    @Serializable(with = IntRangeSerializer::class)
    val expressShowRange: IntRange = 8..15

)
