package com.lanlatra.novel.modules.index.bean

import com.lanlatra.novel.sharebean.SimpleNovelBean

/** The bookstore page of one channel. */
class BookstoreBean(
    var banners: List<BookstoreBanner>? = null,
    var recommendsNovel: List<SimpleNovelBean>? = null,
    var newNovel: List<SimpleNovelBean>? = null,
    var classicNovel: List<SimpleNovelBean>? = null,
    var heatNovel: List<SimpleNovelBean>? = null
)
