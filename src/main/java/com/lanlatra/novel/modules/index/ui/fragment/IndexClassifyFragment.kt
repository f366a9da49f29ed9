package com.lanlatra.novel.modules.index.ui.fragment

import androidx.fragment.app.Fragment
import com.lanlatra.basic.R

/** Classify tab: a plain page with its title. */
class IndexClassifyFragment : Fragment(R.layout.fragment_index_classify)
