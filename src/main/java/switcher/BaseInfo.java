/*
 * An Ice class type with no data members of its own. It reports its type ids for ice_isA and
 * ice_id queries, marshals as one empty slice, and provides a factory that creates plain BaseInfo
 * instances when a stream unmarshals this type.
 */
package switcher;

public class BaseInfo extends Ice.ObjectImpl
{
    /**
     * Must stay in ascending order because ice_isA searches it with binarySearch. "::Ice::Object"
     * sorts before "::switcher::BaseInfo" because 'I' comes before 's', which puts this type's own
     * id at index 1.
     */
    public static final String[] __ids =
    {
        "::Ice::Object",
        "::switcher::BaseInfo"
    };

    public static final long serialVersionUID = 568824163L;

    public boolean
    ice_isA(String s)
    {
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    public boolean
    ice_isA(String s, Ice.Current __current)
    {
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    public String[]
    ice_ids()
    {
        return __ids;
    }

    public String[]
    ice_ids(Ice.Current __current)
    {
        return __ids;
    }

    public String
    ice_id()
    {
        return __ids[1];
    }

    public String
    ice_id(Ice.Current __current)
    {
        return __ids[1];
    }

    public static String
    ice_staticId()
    {
        return __ids[1];
    }

    protected void
    __writeImpl(IceInternal.BasicStream __os)
    {
        // Writes one slice tagged with ice_staticId() and nothing inside it, since BaseInfo has no
        // fields. __readImpl mirrors this by reading an empty slice.
        __os.startWriteSlice(ice_staticId(), -1, true);

        __os.endWriteSlice();
    }

    protected void
    __readImpl(IceInternal.BasicStream __is)
    {
        __is.startReadSlice();

        __is.endReadSlice();
    }

    public static Ice.ObjectFactory
    ice_factory()
    {
        return _F.init;
    }

    private final static class _F implements Ice.ObjectFactory
    {
        public Ice.Object
        create(String type)
        {
            return new BaseInfo();
        }

        public void
        destroy()
        {
        }

        /**
         * _F keeps no state, so this one shared instance serves every ice_factory() call, and
         * destroy has nothing to release.
         */
        static Ice.ObjectFactory init = new _F();
    }
}
