/*
 * Marshals a list of BaseInfo objects as a size followed by one object reference per element, and
 * reads it back into an ArrayList whose slots Ice fills as the referenced objects are unmarshaled.
 */
package switcher;

public final class BaseInfoSeqHelper
{
    public static void
    write(IceInternal.BasicStream __os, java.util.ArrayList<BaseInfo> __v)
    {
        if(__v == null)
        {
            // A null list is written as size 0, so after a round trip both null and empty lists
            // come back as an empty ArrayList.
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.size());
            java.util.Iterator<BaseInfo> __i = __v.iterator();
            while(__i.hasNext())
            {
                __os.writeObject((BaseInfo)__i.next());
            }
        }
    }

    public static java.util.ArrayList<BaseInfo>
    read(IceInternal.BasicStream __is)
    {
        java.util.ArrayList<BaseInfo> __v = new java.util.ArrayList<BaseInfo>();
        // The 1 is the minimum encoded size of each element, which lets Ice reject a count larger
        // than the remaining bytes could hold before anything is allocated.
        final int __len0 = __is.readAndCheckSeqSize(1);
        final String __type0 = BaseInfo.ice_staticId();
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            // A null placeholder reserves index __i0 because readObject may deliver the object
            // later; the ListPatcher then stores it at that index.
            __v.add(null);
            __is.readObject(new IceInternal.ListPatcher<BaseInfo>(__v, BaseInfo.class, __type0, __i0));
        }
        return __v;
    }
}
