/*
 * Titled group holding a nullable, mutable list of CategoryItem entries.
 */
package cn.seltarel.venus.bean

data class Category(
        val items: MutableList<CategoryItem>?,
        val title: String
)
