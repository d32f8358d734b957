/*
 * A delayed task whose kind selects its action: kind 0 disconnects an idle service after checking
 * the calling thread, and any other kind only logs a warning about tasks queued for a long time.
 */
package unnamed;

public final class ServiceTimeoutTask extends DelayedPoster {

    public final int kind;

    public final ServiceClient service;

    public ServiceTimeoutTask(ServiceClient service, ServiceContext2 context, int kind) {
        super(context);
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {

        switch (kind) {

            case 0:
                this.service.checkThread();
                // A service that is already disconnected is left alone.
                if (this.service.isConnected()) {
                    this.service.logger().verbose.log("Inactivity, disconnecting from the service");
                    this.service.disconnect();
                }
                return;

            default:
                this.service.logger().warning.log("Tasks have been queued for a long time");
                return;
        }
    }

}
