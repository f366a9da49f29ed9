/*
 * Captures List<StarTips> as a Gson TypeToken for typed parsing of the star-tip list.
 */
package app.comment

import com.google.gson.reflect.TypeToken
import com.lanlatra.novel.modules.bookstore.bean.StarTips

class StarTipsListType : TypeToken<List<StarTips>>()
