/*
 * Serializes PackedIntArray values one element at a time through ArraySerializerBase, built around
 * UIntSerializer.INSTANCE. Decoding goes through an IntArrayBuilder: empty supplies a zero-length
 * array, toBuilder seeds a builder from an existing array, and readElement appends each decoded
 * int. Encoding writes the first i values inline, one element per index.
 */
package ir.tapsell.plus;

public final class IntArraySerializer extends ArraySerializerBase {
  public static final IntArraySerializer INSTANCE2 = new IntArraySerializer(UIntSerializer.INSTANCE);

  public IntArraySerializer(CompositeContract primitiveArrayDescriptor) {
    super(primitiveArrayDescriptor);
  }

  @Override
  public int size(Object data) {
    int[] iArr = ((PackedIntArray) data).values;
    Preconditions2.checkParameterNotNull(iArr, "$this$collectionSize");
    return iArr.length;
  }

  @Override
  public void readElement(ElementDecoder compositeDecoder, int builder, Object checkbox, boolean checked) {
    IntArrayBuilder builder2 = (IntArrayBuilder) checkbox;
    Preconditions2.checkParameterNotNull(builder2, "builder");
    int decodeInt = compositeDecoder.decodeInlineElement(descriptor, builder).decodeInt();
    // The builder's increment call runs before the store. The store then uses the old size as the
    // index and raises size by one: size 3 writes data[3] and becomes 4.
    CountedItem.increment(builder2);
    int[] iArr = builder2.data;
    int i = builder2.size;
    builder2.size = i + 1;
    iArr[i] = decodeInt;
  }

  @Override
  public Object toBuilder(Object data) {
    int[] iArr = ((PackedIntArray) data).values;
    Preconditions2.checkParameterNotNull(iArr, "$this$toBuilder");
    IntArrayBuilder builder = new IntArrayBuilder();
    // The builder takes the array itself, with size equal to its length, and ensureCapacity(10) is
    // called before it is returned.
    builder.data = iArr;
    builder.size = iArr.length;
    builder.ensureCapacity(10);
    return builder;
  }

  @Override
  public Object empty() {
    int[] is = new int[0];
    return new PackedIntArray(is);
  }

  @Override
  public void writeContent(ElementEncoder encoderContentsComposite, Object data, int i) {
    int[] iArr = ((PackedIntArray) data).values;
    Preconditions2.checkParameterNotNull(encoderContentsComposite, "encoder");
    for (int i2 = 0; i2 < i; i2++) {
      encoderContentsComposite.encodeInlineElement(descriptor, i2).encodeInt(iArr[i2]);
    }
  }
}
