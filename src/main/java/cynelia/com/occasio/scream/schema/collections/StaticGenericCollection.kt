package cynelia.com.occasio.scream.schema.collections

/**
 * A fixed list, made from one item or from a list.
 */
class StaticGenericCollection<T>(items: List<T>) : AbstractList<T>() {
    private val items = items.toList()

    constructor(item: T) : this(listOf(item))

    override val size get() = items.size

    override fun get(index: Int) = items[index]
}
