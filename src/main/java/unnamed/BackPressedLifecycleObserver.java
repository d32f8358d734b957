package unnamed;

public final class BackPressedLifecycleObserver implements lf0, sg {
  public qf0 lifecycle;

  public h60 backPressedCallback;
  public bq0 dispatcherCancellable;
  public dq0 dispatcher;

  @Override
  public final void a(of0 source, gf0 event) {
    if (event == gf0.ON_START) {
      dq0 dispatcher = this.dispatcher;
      h60 onBackPressedCallback = this.backPressedCallback;
      dispatcher.b.addLast(onBackPressedCallback);
      bq0 cancellable = new bq0();
      cancellable.k = dispatcher;
      cancellable.b = onBackPressedCallback;
      onBackPressedCallback.b.add(cancellable);
      dispatcher.d();
      onBackPressedCallback.c = new cq0(0, dispatcher, dq0.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 0, 1);
      this.dispatcherCancellable = cancellable;
    } else if (event == gf0.ON_STOP) {
      bq0 cancellable = this.dispatcherCancellable;
      if (cancellable != null) {
        cancellable.cancel();
      }
    } else if (event == gf0.ON_DESTROY) {
      cancel();
    }
  }

  @Override
  public final void cancel() {
    lifecycle.f(this);
    backPressedCallback.b.remove(this);
    bq0 cancellable = dispatcherCancellable;
    if (cancellable != null) {
      cancellable.cancel();
    }

    dispatcherCancellable = null;
  }
}
