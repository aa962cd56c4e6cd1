/*
 * Plain mutable holder of an integer icon, title and integer type.
 */
package cn.seltarel.venus.bean

class StarShareModelBean(var icon: Int, var title: String,var type:Int)
