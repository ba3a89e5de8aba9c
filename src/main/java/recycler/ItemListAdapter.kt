/*
 * Holds a private copy of items of type T behind a RecyclerView adapter, changing it through add,
 * insert, replace and clear methods that each send the matching notify call right after the list
 * change so the view stays in step.
 */
package recycler

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

/*
    Forces T to be non-null
 */
abstract class ItemListAdapter<T : Any, H : RecyclerView.ViewHolder>(
    protected val context: Context,
    list : List<T>?) : RecyclerView.Adapter<H>() {

    private val checkedStates: SparseBooleanArray = SparseBooleanArray()
    /**
     * Copies the given list, or starts empty when it is null.
     */
    private val items = ArrayList<T>(list ?: ArrayList<T>())
    private val inflater: LayoutInflater = LayoutInflater.from(this.context)

    protected constructor( context: Context ): this( context, null as List<T>? )


    fun add( item: T ) { items.add( item ); notifyItemInserted( items.size - 1 ) }

    /**
     * Size is read before adding so the range starts at the old end: 3 items plus 2 new ones
     * notifies (3, 2).
     */
    fun addAll( newItems: List<T> ) { val size = items.size; items.addAll( newItems ); notifyItemRangeInserted( size, newItems.size) }
    fun addAllVarargs( vararg elem: T ) = addAll( listOf( *elem ) )

    fun clear() { items.clear(); notifyDataSetChanged() }

    fun insert( i: Int, addItem: T ) { items.add( i, addItem ); notifyItemInserted( i ) }

    fun indexOf( item: T? ) : Int {
        if ( item == null) return -1
        for( index in 0 until itemCount)
            if ( item.equals(getItem(index) )) return index
        return -1
    }
    /**
     * Out-of-range index yields null rather than throwing.
     */
    open fun getItem( i: Int ) : T? = items.getOrNull( i )

    override fun getItemCount(): Int = items.size

    /**
     * Unlike clear, also resets checkedStates.
     */
    open fun replaceAll( values: List<T> ) {
        this.checkedStates.clear()
        this.items.clear()
        this.items.addAll( values )
        notifyDataSetChanged()
    }

    fun filterIndexed(predicate: (T) -> Boolean): List<Pair<Int, T>> {
        return items.mapIndexed { index, t -> Pair( index, t ) }
            .filter { entry -> predicate(entry.second) }
    }
}
