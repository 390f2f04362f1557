/*
 * Supplies one ReadTabFragment page per category to a ViewPager2, in list order, so the page count
 * equals the list size.
 */
package app.article.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class CategoriesPagerAdapter(
    fragment: Fragment,
    private val categories: List<ArticleSearchArgs>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment = ReadTabFragment.newInstance(categories[position])
}
