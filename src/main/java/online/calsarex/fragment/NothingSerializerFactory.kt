/*
 * Supplies the serializer for the LoginFragment.Nothing singleton, using the library's internal
 * ObjectSerializer, which writes no fields and decodes back to that same instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package online.calsarex.fragment

internal object NothingSerializerFactory : kotlin.jvm.functions.Function0<kotlinx.serialization.KSerializer<online.calsarex.fragment.LoginFragment.Nothing>> {

    override fun invoke(): kotlinx.serialization.KSerializer<online.calsarex.fragment.LoginFragment.Nothing> {
        return kotlinx.serialization.internal.ObjectSerializer("online.calsarex.fragment.LoginFragment.Nothing", LoginFragment.Nothing, arrayOf())
    }

}
