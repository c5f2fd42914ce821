/*
 * Sends one named command to the DPU service as an HTTP GET on the path "/" + command, and reports
 * success as a boolean. Host and port are read once from DpuServiceProperties when the class is
 * initialised, so the address stays fixed for the life of the class.
 */
package com.ralvinix.commands;

import com.mashape.unirest.http.HttpResponse;
import com.mashape.unirest.http.JsonNode;
import com.mashape.unirest.http.Unirest;
import com.mashape.unirest.http.exceptions.UnirestException;
import com.mashape.unirest.request.GetRequest;
import com.ralvinix.properties.DpuServiceProperties;

final class SendDpuServiceCommand {
    private final String command;

    private static final String SERVER_HOST = DpuServiceProperties.serviceClientHost();
    private static final int DPU_SERVICE_PORT = DpuServiceProperties.httpServerPort();

    private static final String HTTP_ADDRESS =
            "http://" + SERVER_HOST + ":" + DPU_SERVICE_PORT;

    private SendDpuServiceCommand(String command) {
        this.command = command;
    }

    static SendDpuServiceCommand toSay(String what) {
        return new SendDpuServiceCommand(what);
    }

    boolean send() {
        return sendWithVerbosity(true);
    }

    /**
     * @param verbosely the verbosity (if false, send silently)
     * @return true if the server answered with status 200, false otherwise or when unreachable
     */
    boolean sendWithVerbosity(boolean verbosely) {
        // The command is appended unencoded, so a value such as admin/shutdown becomes a
        // two-segment path.
        GetRequest getRequest = Unirest.get(HTTP_ADDRESS + "/" + command);
        try {
            if (verbosely)
                System.out.println("sending command '" + command + "'");
            HttpResponse<JsonNode> response = getRequest.asJson();
            // Any status other than 200, including other 2xx codes, counts as failure.
            if (response.getStatus() == 200)
                return true;
            else {
                if (verbosely)
                    System.out.println("command '" + command + "' failed on server - status = " + response.getStatus());
                return false;
            }
        } catch (UnirestException e) {
            if (verbosely)
                System.out.println("command '" + command + "' failed on server");
        }
        return false;
    }
}
