/*
 * Builds the polymorphic serializer for LoginFragment.State, so that a saved state can be written
 * and read back as its concrete subclass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package online.calsarex.fragment

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object StateSerializerFactory : kotlin.jvm.functions.Function0<kotlinx.serialization.KSerializer<online.calsarex.fragment.LoginFragment.State>> {

    override fun invoke(): kotlinx.serialization.KSerializer<online.calsarex.fragment.LoginFragment.State> {
        // The class array and the serializer array must list the four subclasses in the same
        // order; Nothing gets its serializer from its factory because it is a singleton object.
        return kotlinx.serialization.SealedClassSerializer("online.calsarex.fragment.LoginFragment.State", LoginFragment.State::class, arrayOf(LoginFragment.CodeSuccess::class, LoginFragment.EmailEntered::class, LoginFragment.Nothing::class, LoginFragment.WaitingForCode::class), arrayOf<kotlinx.serialization.KSerializer<out online.calsarex.fragment.LoginFragment.State>>(LoginFragment.CodeSuccess.serializer(), LoginFragment.EmailEntered.serializer(), NothingSerializerFactory.invoke(), LoginFragment.WaitingForCode.serializer()), arrayOf<kotlin.Annotation>())
    }

}
