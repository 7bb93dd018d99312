// Stand-in for the engine's HandlerBase: the type of every handler that the engine loads.
package madison.handler;

import madison.mpi.Context;

public abstract class HandlerBase {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public abstract void init(Context cntx, String initCtx);

    public abstract void invoke(CallbackType cbType, IService s) throws CallbackHandlerException;

    public abstract void shutdown();

    protected abstract void preIxn(IService s) throws CallbackHandlerException;

    protected abstract void postIxn(IService s) throws CallbackHandlerException;

    protected abstract void entMng(IService s) throws CallbackHandlerException;

    /** Calls the callback method that matches the callback type. */
    protected void handle(CallbackType cbType, IService s) throws CallbackHandlerException {
        switch (cbType) {
            case PREIXN:
                preIxn(s);
                break;
            case ENTMNG:
                entMng(s);
                break;
            case POSTIXN:
                postIxn(s);
                break;
        }
    }
}
