package com.lanlatra.novel.modules.index.bean

/** A user invited through the popularize page. */
class PopularUser
