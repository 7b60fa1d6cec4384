// Stand-ins for kotlin's Ref.BooleanRef and Ref.ObjectRef (field element).
package refs

import kotlin.jvm.internal.Ref

typealias BooleanHolder = Ref.BooleanRef

typealias ObjectHolder = Ref.ObjectRef<Any?>
