package unnamed;

/*
 * Maps integers to Objects. Unlike a normal array of Objects,
 * there can be gaps in the indices. 
 */
public class IntObjectMap<E> implements Cloneable {
  /**
   * Tombstone for removed entries. Their keys stay in place so the key array remains sorted until
   * compact() squeezes them out.
   */
  private static final Object DELETED = new Object();
  private boolean needsCompaction = false;
  /**
   * Sorted ascending over the first size slots, and values[i] belongs to keys[i].
   */
  private int[] keys;
  private Object[] values;
  private int size;

  public IntObjectMap()
  {
    this(10);
  }

  /**
   * Creates a new map containing no mappings, using the specified
   * initial capacity.
   *
   * @param initialCapacity The initial capacity of this map. The
   * map will grow as necessary to accommodate more elements.
   */
  public IntObjectMap(int initialCapacity)
  {
    if (initialCapacity == 0)
    {
      this.keys = ArrayHelpers.EMPTY_INTS;
      this.values = ArrayHelpers.EMPTY_OBJECTS;
    }
    else
    {
      initialCapacity = ArrayHelpers.idealIntArraySize(initialCapacity);
      this.keys = new int[initialCapacity];
      this.values = new Object[initialCapacity];
    }
    this.size = 0;
  }

  /**
   * Slides live entries left over tombstones, keeping their order, and nulls the vacated value
   * slots. Example: keys 1,3,5 with 3 deleted become 1,5 with size 2.
   */
  private void compact()
  {
    int[] keys = this.keys;
    Object[] values = this.values;
    int k = 0;
    for (int j = 0; j < this.size; j++)
    {
      Object value = values[j];
      if (value == DELETED)
        continue;
      if (j != k)
      {
        keys[k] = keys[j];
        values[k] = value;
        values[j] = null;
      }
      k++;
    }
    this.needsCompaction = false;
    this.size = k;
  }

  /*
   * 
   * Returns the object mapped from the specified key,
   * or null if no such mapping has been made
   */
  public E get(int key)
  {
    return get(key, null);
  }

  /**
   * Gets the Object mapped from the specified key, or the specified Object
   * if no such mapping has been made.
   */
  public E get(int key, E valueIfKeyNotFound)
  {
    // Searching without compacting works because deleted keys keep their sorted position. The
    // tombstone check then hides them.
    int i = ArrayHelpers.binarySearch(this.keys, this.size, key);
    if ((i < 0) || (this.values[i] == DELETED))
      return valueIfKeyNotFound;
    return (E) this.values[i];
  }

  public IntObjectMap<E> copy()
  {
    try
    {
      // The arrays are cloned so the copy can change independently, but the value objects
      // themselves are shared.
      IntObjectMap<E> clone = (IntObjectMap<E>) super.clone();
      clone.keys = this.keys.clone();
      clone.values = this.values.clone();
      return clone;
    }
    catch (CloneNotSupportedException e)
    {
    }
    return null;
  }

  /**
   * Returns the number of key-value mappings that this map
   * currently stores.
   */
  public int size()
  {
    // Index-based accessors compact first, so size and positions ignore tombstones.
    if (this.needsCompaction)
      compact();
    return this.size;
  }

  /**
   * Only marks the slot. Entries move later, in compact().
   */
  public void remove(int key)
  {
    int i = ArrayHelpers.binarySearch(this.keys, this.size, key);
    if ((i >= 0) && (this.values[i] != DELETED))
    {
      this.values[i] = DELETED;
      this.needsCompaction = true;
    }
  }

  /**
   * Adds a mapping from the specified key to the specified value, replacing
   * the previous mapping from the specified key if there was one.
   */
  public void put(int key, E value)
  {
    int i = ArrayHelpers.binarySearch(this.keys, this.size, key);
    if (i >= 0)
    {
      this.values[i] = value;
    }
    else
    {
      // ~i turns the negative search result into the insertion point.
      i = ~i;
      // The new key sorts just before this tombstone, so reusing the slot keeps keys sorted
      // without shifting anything.
      if ((i < this.size) && (this.values[i] == DELETED))
      {
        this.keys[i] = key;
        this.values[i] = value;
      }
      else
      {
        // Compacting may free room and avoid growing the arrays. The insertion point must be
        // searched again because entries moved.
        if (this.needsCompaction && this.size >= this.keys.length)
        {
          compact();
          i = ~ArrayHelpers.binarySearch(this.keys, this.size, key);
        }
        if (this.size >= this.keys.length)
        {
          int capacity = ArrayHelpers.idealIntArraySize(1 + this.size);
          int[] newKeys = new int[capacity];
          Object[] newValues = new Object[capacity];
          System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
          System.arraycopy(this.values, 0, newValues, 0, this.values.length);
          this.keys = newKeys;
          this.values = newValues;
        }
        // Shift the tail one slot right to open position i.
        if (this.size - i != 0)
        {
          System.arraycopy(this.keys, i, this.keys, i + 1, this.size - i);
          System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
        }
        this.keys[i] = key;
        this.values[i] = value;
        this.size++;
      }
    }
  }

  /**
   * Removes all key-value mappings from this map.
   */
  public void clear()
  {
    Object[] values = this.values;
    for (int j = 0; j < this.size; j++)
    {
      // Values are nulled so they can be collected. Keys are left as they are.
      values[j] = null;
    }
    this.size = 0;
    this.needsCompaction = false;
  }

  /**
   * Removes the mapping from the specified key, if there was any.
   */
  public void delete(int key)
  {
    remove(key);
  }

  @Override
  public Object clone()
  {
    return copy();
  }

  /**
   * Given an index in the range <code>0...size()-1</code>,
   * returns the key from the <code>index</code>th key-value mapping that this
   * map stores.
   */
  public int keyAt(int index)
  {
    if (this.needsCompaction)
      compact();
    return this.keys[index];
  }

  /**
   * Given an index in the range <code>0...size()-1</code>,
   * returns the value from the <code>index</code>th key-value mapping that this
   * map stores.
   */
  public E valueAt(int index)
  {
    if (this.needsCompaction)
      compact();
    return (E) this.values[index];
  }

  /**
   * Returns a string representing the content of this Map
   */
  @Override
  public String toString()
  {
    // size() compacts first, so the loop's direct use of this.size sees no tombstones.
    if (size() <= 0)
      return "{}";
    // About 28 characters reserved per entry.
    StringBuilder builder = new StringBuilder(28 * this.size);
    builder.append('{');
    for (int i = 0; i < this.size; i++)
    {
      if (i > 0)
        builder.append(", ");
      builder.append(keyAt(i));
      builder.append('=');
      Object value = valueAt(i);
      // Avoids endless recursion when the map holds itself.
      if (value != this)
        builder.append(value);
      else
        builder.append("(this Map)");
    }
    builder.append('}');
    return builder.toString();
  }
}
