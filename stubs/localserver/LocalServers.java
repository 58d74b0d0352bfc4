// Stand-in for the service's servers: starts the local BLink, web and speech servers on one
// ServerState.
// java localserver.LocalServers [blinkPort webPort] [account:password:uid:eid:nickname:site1,site2 ...]
// Ports default to 0, a free one each; the speech server always takes a free one.
package localserver;

import java.util.Arrays;

public class LocalServers {
    public final ServerState state = new ServerState();
    public final BlinkServer blink;
    public final WebServer web;
    public final SpeechServer speech;

    public LocalServers(int blinkPort, int webPort, String... accounts) throws Exception {
        for (String a : accounts) {
            state.addAccount(a);
        }
        blink = new BlinkServer(state, blinkPort);
        web = new WebServer(state, webPort, blink.getPort());
        speech = new SpeechServer(state, web.web, 0);
    }

    public void stop() {
        speech.stop();
        web.stop();
        blink.stop();
    }

    public static void main(String[] args) throws Exception {
        int n = args.length >= 2 && args[0].matches("\\d+") && args[1].matches("\\d+") ? 2 : 0;
        LocalServers s = new LocalServers(n > 0 ? Integer.parseInt(args[0]) : 0, n > 0 ? Integer.parseInt(args[1]) : 0,
                Arrays.copyOfRange(args, n, args.length));
        System.out.println("blink 127.0.0.1:" + s.blink.getPort());
        System.out.println("web 127.0.0.1:" + s.web.getPort() + " portal " + s.web.getPortalUrl());
        System.out.println("speech " + s.speech.getUrl());
        Thread.currentThread().join();
    }
}
