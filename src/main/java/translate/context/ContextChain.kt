/*
 * An immutable linked list of coroutine context elements: each node pairs its newest element with
 * everything added before it in leftContext, and the list ends in a lone Element. get searches
 * from the newest node leftward, fold visits the oldest element first, and minusKey rebuilds only
 * the nodes it must.
 */
package translate.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ContextChain(
    val element: CoroutineContext.Element,
    val leftContext: CoroutineContext
) : CoroutineContext, Serializable {

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // A matching newest element is dropped by returning the rest unchanged; the search stops
        // here, so each key is expected to occur once.
        if (element[key] != null) {
            return leftContext
        }
        val newLeft = leftContext.minusKey(key)
        // Identity shows whether anything was removed, and an unchanged left means this node is
        // reused. For a chain of A then B, removing A's key leaves an empty left, so the lone B is
        // returned.
        return if (newLeft === leftContext) {
            this
        } else if (newLeft === EmptyCoroutineContext) {
            element
        } else {
            ContextChain(element, newLeft)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ContextChain) {
            return false
        }
        // Both chains must hold the same number of elements
        var otherSize = 2
        var otherNode: ContextChain = other
        while (true) {
            otherNode = otherNode.leftContext as? ContextChain ?: break
            otherSize++
        }
        var thisSize = 2
        var thisNode: ContextChain = this
        while (true) {
            thisNode = thisNode.leftContext as? ContextChain ?: break
            thisSize++
        }
        if (otherSize != thisSize) {
            return false
        }
        // Every element of this chain must be found in the other one
        var node: ContextChain = this
        while (true) {
            val current = node.element
            // With equal sizes and unique keys, finding every element by key is enough, so order
            // does not matter: A then B equals B then A.
            if (other[current.key] != current) {
                return false
            }
            val left = node.leftContext
            if (left !is ContextChain) {
                left as CoroutineContext.Element
                return other[left.key] == left
            }
            node = left
        }
    }

    override fun hashCode(): Int {
        // The hash is a sum, so it is order-independent, matching equals.
        return this.leftContext.hashCode() + this.element.hashCode()
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(this.leftContext.fold(initial, operation), this.element)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var node: ContextChain = this
        while (true) {
            val found = node.element[key]
            if (found != null) {
                return found
            }
            val left = node.leftContext
            if (left !is ContextChain) {
                return left[key]
            }
            node = left
        }
    }

    override fun toString(): String {
        return "[" + fold("") { acc, item ->
            if (acc.isEmpty()) item.toString() else "$acc, $item"
        } + "]"
    }
}
