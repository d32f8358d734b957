/*
 * Holds an upstream completion and the coroutine context it runs on, taking the context from the
 * upstream when none is given. On dispose it treats the upstream as a Channel and spins until the
 * channel's state is no longer claimed. It then releases the ReusableWaiter held there, if any,
 * and finally points upstream at NoopTask.INSTANCE.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class AbstractTask extends TaskBase {
   public transient Completion2 upstream;
   public final kotlin.coroutines.CoroutineContext scheduler;

   public AbstractTask(Completion2 upstream) {
      // A null upstream gives a null scheduler here instead of a call on null.
      this(upstream, upstream == null ? null : upstream.getScheduler());
   }

   public AbstractTask(Completion2 upstream, kotlin.coroutines.CoroutineContext scheduler) {
      super(upstream);
      this.scheduler = scheduler;
   }

   @Override
   public kotlin.coroutines.CoroutineContext getScheduler() {
      return this.scheduler;
   }

   @Override
   public void dispose() {
      Completion2 current = this.upstream;
      if (current != null && current != this) {
         Object element = this.getScheduler().get(ConfigKey.KEY_1);
         Handle handle = (Handle) element;
         Channel channel = (Channel) current;
         AtomicReferenceFieldUpdater state = Channel.STATE_UPDATER;
         // wait until no other thread holds the claim
         while (state.get(channel) == ChannelMarkers.CLAIMED) {
         }
         Object value = state.get(channel);
         ReusableWaiter waiter;
         if (value instanceof ReusableWaiter) {
            waiter = (ReusableWaiter) value;
         } else {
            waiter = null;
         }
         if (waiter != null) {
            waiter.release();
         }
      }

      this.upstream = NoopTask.INSTANCE;
   }
}
