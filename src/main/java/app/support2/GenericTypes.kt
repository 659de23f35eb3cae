/*
 * Reads the type arguments that a BaseActivity or BaseFragment subclass supplies to its generic
 * superclass: getParameterizedSuperclass climbs the class chain until it meets a parameterized
 * superclass, isSubclassOf gates each step by comparing class names, and getTypeArguments reduces
 * the found arguments to raw classes.
 */
package app.support2

import app.inspect.data.BaseFragment
import com.telrolia.ecloudinspectbase.base.BaseActivity
import java.lang.reflect.ParameterizedType

object GenericTypes {
    @JvmStatic
    fun getParameterizedSuperclass(obj: Any): ParameterizedType? {
        if (isSubclassOf(obj, BaseActivity::class.java) || isSubclassOf(obj, BaseFragment::class.java)) {
            // 获取当前类的带有泛型信息的父类
            val clazz = if (obj is Class<*>) obj as Class<*> else obj.javaClass
            val superclass = clazz.genericSuperclass
            if (superclass is ParameterizedType) {
                return superclass
            }
            // 父类已确定泛型（如锁屏页基类）时，沿父类链向上查找
            return getParameterizedSuperclass(clazz.superclass)
        }
        // Also returned once the climb reaches a class that no longer strictly extends either
        // base, such as BaseActivity itself.
        return null
    }

    @JvmStatic
    fun getTypeArguments(obj: Any): List<Class<*>> {
        val classList = ArrayList<Class<*>>()
        val parameterizedType = getParameterizedSuperclass(obj)
        // The nearest parameterized superclass's arguments are read.
        parameterizedType?.actualTypeArguments?.forEach {// 最后得到的泛型类型就在这里
            if (it is Class<*>) {
                classList.add(it)
                return@forEach
            }
            // An argument such as List<String> contributes its raw class List; type variables and
            // wildcards are skipped.
            if (it is ParameterizedType) {
                classList.add(it.rawType as Class<*>)
            }
        }
        return classList
    }

    /**
     * 判断当前类是否是指定类的子类（按类名比较父类链）
     */
    @JvmStatic
    fun isSubclassOf(obj: Any, superClass: Class<*>): Boolean {
        var superClazz: Class<*> = if (obj is Class<*>) obj as Class<*> else obj.javaClass
        superClazz = superClazz.superclass ?: return false
        if (superClazz.name == superClass.name) {
            return true
        }

        // 继续沿父类链向上判断
        return isSubclassOf(superClazz, superClass)
    }
}
